/*
 * Downloads an instant patch over OkHttp-style types and reports the outcome to a
 * ResponseReceiver. onUpdate builds a request for the patch URL and attaches a callback. Both
 * failure and a null response report null, and any other response is wrapped in OkHttpResponse,
 * which adapts it to the Response interface.
 */
package unnamed;

import com.alibaba.android.dingtalk.instant.data.InstantUpdateInfo;
import com.alibaba.doraemon.impl.request.OutInputStream;
import com.alibaba.doraemon.request.RequestInputStream;
import com.alibaba.doraemon.request.Response;
import com.alibaba.doraemon.request.ResponseReceiver;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Map;

public class InstantPatchDownloader implements InstantUpdateListener {
  public final zl8 httpClient = new zl8();

  @Override
  public void onUpdate(InstantUpdateInfo updateInfo, final ResponseReceiver responseReceiver) {
    eu0 call = httpClient.b(new lda.a().r(updateInfo.getPatchUrl()).b());
    
    ((h6a) call).i0(new vu0() {
      @Override
      public void onFailure(eu0 call, IOException e) {
        // Both arguments are null here, the same as for a null response, so the receiver cannot
        // tell the two cases apart.
        responseReceiver.onRequestFinsh(null, null);
      }

      @Override
      public void onResponse(eu0 call, eha okHttpResponse) throws IOException {
        if (okHttpResponse == null) {
          responseReceiver.onRequestFinsh(null, null);
        } else {
          responseReceiver.onRequestFinsh(null, new OkHttpResponse(okHttpResponse));
        }
      }
    });
  }

  public static class OkHttpResponse implements Response {
    public final eha okHttpResponse;

    public OkHttpResponse(eha response) {
      this.okHttpResponse = response;
    }

    @Override
    public int getStatusCode() {
      // The status code is read directly from the wrapped response's c field.
      return okHttpResponse.c;
    }

    @Override
    public boolean isSuccess() {
      return okHttpResponse.B0();
    }

    @Override
    public String getResponseHeader(String headerName) {
      return okHttpResponse.h(headerName, null);
    }

    @Override
    public Map<String, String> getResponseHeaders() {
      // The map is always empty, even though single headers can still be read through
      // getResponseHeader.
      return Collections.emptyMap();
    }

    @Override
    public RequestInputStream getResponseBody() {
      gha body = okHttpResponse.g;
      // With no body, null is returned and no stream is opened.
      if (body == null) return null;
      InputStream origin = body.a();
      return new LimitedInputStream(origin, body.e());
    }

    @Override
    public long dataLength() {
      gha body = okHttpResponse.g;
      // A missing body reports a length of 0.
      return (body != null ? body.e() : 0L);
    }

    @Override
    public String getErrorDescription() {
      // The same fixed text is returned whatever the actual outcome was.
      return "OkHttp response is null !";
    }

    @Override
    public Response clone() {
      // The clone wraps the same eha object, so both instances share its body.
      return new OkHttpResponse(okHttpResponse);
    }
  }

  public static class LimitedInputStream extends OutInputStream {
    public LimitedInputStream(InputStream in, long len) {
      // The int cast keeps only the low 32 bits, so a length above Integer.MAX_VALUE would arrive
      // wrapped.
      super(in, (int)len);
    }
  }
}
