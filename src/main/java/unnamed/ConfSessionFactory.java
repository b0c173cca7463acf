package unnamed;

import com.alibaba.android.mozisdk.request.CreateConfRequest;
import com.alibaba.android.mozisdk.request.NewBlankConfRequest;

import owt.base.GrayConfigProvider;

/**
 * Makes the conference sessions for the engine (ConfEngineImpl; MoziConfSessionFactory is the
 * default, another can be registered with ServiceLocator3): created, blank, joined from an
 * incoming push, accepted P2P calls, and closes them.
 */
public interface ConfSessionFactory {
    void createConf(CreateConfRequest request, ResultCallback16<ConferenceClient> callback);

    void createConfSession(CreateConfRequest request, ResultCallback16<ConferenceClient> callback);

    void newBlankConf(NewBlankConfRequest request, ResultCallback16<ConferenceClient> callback);

    void joinConf(IncomingConfRequest request, ResultCallback16<ConferenceClient> callback);

    void acceptIncomingP2p(IncomingP2pRequest request, ResultCallback16<ConferenceClient> callback);

    void closeConf(ParamHolder param, ConferenceClient client, ResultCallback16 callback);

    void setGrayConfig(GrayConfigProvider provider);
}
