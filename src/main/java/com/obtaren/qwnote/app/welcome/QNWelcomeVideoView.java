/*
 * Plays a bundled video that carries its own alpha mask as a muted, translucent overlay drawn with
 * OpenGL ES 2. On the GL thread, onSurfaceCreated builds the texture and shader program, then
 * posts a SurfaceTexture to the UI thread, where attachSurfaceTexture connects it to a
 * MediaPlayer. Each decoded frame sets a flag and requests a render, and onDrawFrame latches the
 * frame and draws it with the current dissolve amount. Once released is set, user callbacks are
 * skipped, and release queues GL cleanup onto the GL thread.
 */
package com.obtaren.qwnote.app.welcome;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.view.Surface;

import com.obtaren.qwnote.app.ResourceIds;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import android.view.View;
import androidx.annotation.Nullable;
import kotlin.Unit;

public final class QNWelcomeVideoView extends GLSurfaceView {
   /**
    * Holds all GL state; its callbacks run on the GL thread that setRenderer starts.
    */
   @NotNull
   public final VideoRenderer renderer;
   /**
    * Posted once per renderer, when the first video frame has been latched into the texture.
    */
   @Nullable
   public Function0<Unit> onReady;
   /**
    * Invoked when the non-looping playback ends, unless the view has been released.
    */
   @Nullable
   public Function0<Unit> onComplete;
   /**
    * Invoked when the shader fails to link, when player setup throws, when a second texture
    * arrives while a player exists, or on a MediaPlayer error.
    */
   @Nullable
   public Function0<Unit> onFailure;
   /**
    * Assigned only after prepareAsync has been issued, so it stays null if setup throws; release
    * clears it.
    */
   @Nullable
   public MediaPlayer player;
   /**
    * Wraps the renderer's SurfaceTexture as the player's output; released and cleared by release.
    */
   @Nullable
   public Surface surface;
   /**
    * One-way flag: once true, release does nothing more and no user callback is invoked.
    */
   public boolean released;
   /**
    * Passes the quad's clip-space position straight through and forwards uv to the fragment stage
    * as coordinates.
    */
   @NotNull
   public static final String VERTEX_SHADER = "\n            attribute vec2 position; attribute vec2 uv;\n            varying vec2 coordinates;\n            void main() { gl_Position=vec4(position,0.0,1.0); coordinates=uv; }\n        ";
   // Each video frame carries the color in its left half and the alpha mask in its right half;
   // "dissolve" fades the image out from the bottom edge upwards.
   @NotNull
   public static final String FRAGMENT_SHADER = "\n            #extension GL_OES_EGL_image_external : require\n            precision mediump float;\n            uniform samplerExternalOES video; uniform mat4 transform; uniform float dissolve;\n            varying vec2 coordinates;\n            void main() {\n                vec2 rgbUV=(transform*vec4(coordinates.x*0.5,coordinates.y,0.0,1.0)).xy;\n                vec2 alphaUV=(transform*vec4(0.5+coordinates.x*0.5,coordinates.y,0.0,1.0)).xy;\n                float alpha=texture2D(video,alphaUV).r;\n                alpha*=1.0-smoothstep(1.0-dissolve-0.1,1.0-dissolve,1.0-coordinates.y);\n                if(dissolve<=0.0) alpha=texture2D(video,alphaUV).r;\n                if(dissolve>=1.0) alpha=0.0;\n                gl_FragColor=vec4(texture2D(video,rgbUV).rgb*alpha,alpha);\n            }\n        ";
   @NotNull
   public static final Companion Companion = new Companion(null);

   public QNWelcomeVideoView(@NotNull Context context) {
      super(context);
      Intrinsics.checkNotNullParameter(context, "context");
      this.renderer = new VideoRenderer();
      // Translucent surface drawn above other views, redrawn only on request.
      this.setEGLContextClientVersion(2);
      // Eight bits for each of RGBA so the alpha the shader writes reaches the window; a flat quad
      // needs no depth or stencil buffer.
      this.setEGLConfigChooser(8, 8, 8, 8, 0, 0);
      this.getHolder().setFormat(-3);
      this.setZOrderOnTop(true);
      // The EGL version and config chooser must be set before this call, because GLSurfaceView
      // rejects them once a renderer is installed.
      this.setRenderer(this.renderer);
      this.setRenderMode(0);
      this.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
   }

   @Nullable
   public final Function0<Unit> getOnReady() {
      return this.onReady;
   }

   public final void setOnReady(@Nullable Function0<Unit> onReady) {
      this.onReady = onReady;
   }

   @Nullable
   public final Function0<Unit> getOnComplete() {
      return this.onComplete;
   }

   public final void setOnComplete(@Nullable Function0<Unit> onComplete) {
      this.onComplete = onComplete;
   }

   @Nullable
   public final Function0<Unit> getOnFailure() {
      return this.onFailure;
   }

   public final void setOnFailure(@Nullable Function0<Unit> onFailure) {
      this.onFailure = onFailure;
   }

   /**
    * Stores the value in the renderer's volatile field and asks for one redraw, since the view
    * only renders on request. At 0.5, a pixel at v 0.7 (1 - v = 0.3, below 0.4) keeps its mask
    * alpha, one at v 0.2 (1 - v = 0.8, past 0.5) turns transparent, and v between 0.5 and 0.6 is
    * blended. At 0 or less the raw mask is used, and at 1 or more everything is hidden.
    */
   public final void setDissolve(float value) {
      this.renderer.setDissolve(value);
      this.requestRender();
   }

   /**
    * Runs on the UI thread through the post in onSurfaceCreated. It builds a Surface over the
    * texture and a muted, non-looping MediaPlayer that reads the raw resource, wires the player's
    * listeners and starts asynchronous preparation.
    */
   public final void attachSurfaceTexture(SurfaceTexture surfaceTexture) {
      if (!this.released) {
         // A player already exists, so this second texture is reported through onFailure instead
         // of being connected.
         if (this.player != null) {
            Function0 failure = this.onFailure;
            if (failure != null) {
               failure.invoke();
            }

         } else {
            this.surface = new Surface(surfaceTexture);

            MediaPlayer mediaPlayer = new MediaPlayer();
            try {
               AssetFileDescriptor descriptor = this.getResources().openRawResourceFd(ResourceIds.RawIds.welcomeVideo);
               // Records any failure from setDataSource so closeFinally can attach a close failure
               // to it; the descriptor is closed whether or not setDataSource succeeds.
               Throwable closeCause = null;

               try {
                  mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
               } catch (Throwable t) {
                  closeCause = t;
                  throw t;
               } finally {
                  CloseableKt.closeFinally(descriptor, closeCause);
               }

               mediaPlayer.setSurface(this.surface);
               mediaPlayer.setVolume(0.0F, 0.0F);
               mediaPlayer.setLooping(false);
               mediaPlayer.setOnPreparedListener((it) -> {
                  QNWelcomeVideoView.attachSurfaceTexture$lambda$3$lambda$0(QNWelcomeVideoView.this, it);
               });
               mediaPlayer.setOnCompletionListener((it) -> {
                  QNWelcomeVideoView.attachSurfaceTexture$lambda$3$lambda$1(QNWelcomeVideoView.this, it);
               });
               // Returning true marks the error as handled, so MediaPlayer does not follow it with
               // the completion callback.
               mediaPlayer.setOnErrorListener((it, what, extra) ->
                  QNWelcomeVideoView.attachSurfaceTexture$lambda$3$lambda$2(QNWelcomeVideoView.this, it, what, extra));
               // Playback starts from the prepared listener, not here.
               mediaPlayer.prepareAsync();
               this.player = mediaPlayer;
            } catch (IOException e) {
               mediaPlayer.release();
               Function0 failure = this.onFailure;
               if (failure != null) {
                  failure.invoke();
               }
            } catch (IllegalStateException e) {
               mediaPlayer.release();
               Function0 failure = this.onFailure;
               if (failure != null) {
                  failure.invoke();
               }
            }

         }
      }
   }

   /**
    * Starts playback once the player is prepared, unless release ran during preparation.
    */
   public static final void attachSurfaceTexture$lambda$3$lambda$0(QNWelcomeVideoView this$0, MediaPlayer it) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      if (!this$0.released) {
         it.start();
      }

   }

   public static final void attachSurfaceTexture$lambda$3$lambda$1(QNWelcomeVideoView this$0, MediaPlayer it) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      if (!this$0.released) {
         Function0 complete = this$0.onComplete;
         if (complete != null) {
            complete.invoke();
         }

      }
   }

   /**
    * Reports any error through onFailure unless released; what and extra are ignored, and it
    * always returns true.
    */
   public static final boolean attachSurfaceTexture$lambda$3$lambda$2(QNWelcomeVideoView this$0, MediaPlayer player, int what, int extra) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      if (!this$0.released) {
         Function0 failure = this$0.onFailure;
         if (failure != null) {
            failure.invoke();
         }

      }
      return true;
   }

   /**
    * Runs on the GL thread through queueEvent, where the renderer's texture and program can be
    * deleted.
    */
   public static final void release$lambda$4(QNWelcomeVideoView this$0) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      this$0.renderer.release();
   }

   /**
    * Calling it more than once has no further effect. The flag is set first so callbacks that are
    * already posted find it and do nothing. The player is released before its output Surface, and
    * GL objects are freed later on the GL thread.
    */
   public final void release() {
      if (!this.released) {
         this.released = true;
         MediaPlayer mediaPlayer = this.player;
         if (mediaPlayer != null) {
            mediaPlayer.release();
         }

         this.player = null;
         Surface currentSurface = this.surface;
         if (currentSurface != null) {
            currentSurface.release();
         }

         this.surface = null;
         // GL resources must be freed on the GL thread.
         this.queueEvent(() -> {
            release$lambda$4(this);
         });
      }
   }

   /**
    * Runs on the GL thread. It turns each signalled video frame into a texture update and draws a
    * quad covering the whole view, which samples the colour half and the mask half of that
    * texture.
    */
   public final class VideoRenderer implements GLSurfaceView.Renderer {
      public int program;
      public int textureId;
      @Nullable
      public SurfaceTexture surfaceTexture;
      /**
       * Written from the UI thread by setDissolve and read on the GL thread in onDrawFrame, hence
       * volatile.
       */
      public volatile float dissolve;
      @NotNull
      public final float[] transformMatrix;
      /**
       * Set by the frame listener and consumed with getAndSet on the GL thread, so several signals
       * between draws collapse into one texture update.
       */
      @NotNull
      public final AtomicBoolean frameAvailable;
      /**
       * Touched only on the GL thread. Until the first frame is latched, only the transparent
       * clear is drawn, and the flag is never reset.
       */
      public boolean hasFrame;
      public final FloatBuffer vertexBuffer;

      public VideoRenderer() {
         this.transformMatrix = new float[16];
         this.frameAvailable = new AtomicBoolean(false);
         // Interleaved x, y, u, v for a full-screen triangle strip.
         FloatBuffer buf = ByteBuffer.allocateDirect(64).order(ByteOrder.nativeOrder()).asFloatBuffer();
         // Four vertices of four floats at four bytes each fill the 64 bytes allocated above.
         buf.put(new float[]{-1.0F, -1.0F, 0.0F, 0.0F, 1.0F, -1.0F, 1.0F, 0.0F, -1.0F, 1.0F, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F});
         buf.position(0);
         this.vertexBuffer = buf;
      }

      public final float getDissolve() {
         return this.dissolve;
      }

      public final void setDissolve(float value) {
         this.dissolve = value;
      }

      @Override
      public void onSurfaceCreated(@Nullable GL10 gl, @Nullable EGLConfig config) {
         // Runs whenever the EGL context is created, which can happen again after the context is
         // lost; each run makes a fresh texture and program.
         int[] id1 = new int[1];
         GLES20.glGenTextures(1, id1, 0);
         this.textureId = id1[0];
         GLES20.glBindTexture(36197, this.textureId);
         GLES20.glTexParameteri(36197, 10241, 9729);
         GLES20.glTexParameteri(36197, 10240, 9729);
         GLES20.glTexParameteri(36197, 10242, 33071);
         GLES20.glTexParameteri(36197, 10243, 33071);
         int v = this.compileShader(35633, QNWelcomeVideoView.VERTEX_SHADER);
         int f = this.compileShader(35632, QNWelcomeVideoView.FRAGMENT_SHADER);
         this.program = GLES20.glCreateProgram();
         GLES20.glAttachShader(this.program, v);
         GLES20.glAttachShader(this.program, f);
         GLES20.glLinkProgram(this.program);
         // Attached shaders can be flagged for deletion after linking; the program keeps them
         // alive.
         GLES20.glDeleteShader(v);
         GLES20.glDeleteShader(f);
         int[] linked = new int[1];
         GLES20.glGetProgramiv(this.program, 35714, linked, 0);
         // When linking fails, the failure callback is posted to the UI thread and no
         // SurfaceTexture is created, so onDrawFrame returns right after the clear.
         if (linked[0] == 0) {
            QNWelcomeVideoView view = QNWelcomeVideoView.this;
            view.post(() -> {
               onSurfaceCreated$lambda$0(view);
            });
         } else {
            // A texture from an earlier onSurfaceCreated run is released before it is replaced.
            SurfaceTexture previous = this.surfaceTexture;
            if (previous != null) {
               previous.release();
            }
            SurfaceTexture texture = new SurfaceTexture(this.textureId);
            QNWelcomeVideoView view = QNWelcomeVideoView.this;
            // The listener only sets the atomic flag and requests a render; the texture itself is
            // updated later in onDrawFrame on the GL thread.
            texture.setOnFrameAvailableListener((st) -> {
               onSurfaceCreated$lambda$2$lambda$1(this, view, st);
            });
            // attachSurfaceTexture is posted to run on the UI thread rather than called here on
            // the GL thread.
            view.post(() -> {
               onSurfaceCreated$lambda$3(view, texture);
            });
            this.surfaceTexture = texture;
         }

      }

      @Override
      public void onDrawFrame(@Nullable GL10 gl) {
         GLES20.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
         GLES20.glClear(16384);
         SurfaceTexture texture = this.surfaceTexture;
         if (texture == null) {
            return;
         }

         if (this.frameAvailable.getAndSet(false)) {
            texture.updateTexImage();
            texture.getTransformMatrix(this.transformMatrix);
            if (!this.hasFrame) {
               this.hasFrame = true;
               QNWelcomeVideoView view = QNWelcomeVideoView.this;
               view.post(() -> {
                  onDrawFrame$lambda$4(view);
               });
            }
         }

         if (this.hasFrame) {
            GLES20.glUseProgram(this.program);
            GLES20.glActiveTexture(33984);
            GLES20.glBindTexture(36197, this.textureId);
            int aPosition = GLES20.glGetAttribLocation(this.program, "position");
            int aUV = GLES20.glGetAttribLocation(this.program, "uv");
            // Position and uv share one interleaved buffer with a 16-byte stride; moving to float
            // index 2 points uv at the third and fourth float of each vertex.
            this.vertexBuffer.position(0);
            GLES20.glVertexAttribPointer(aPosition, 2, 5126, false, 16, this.vertexBuffer);
            this.vertexBuffer.position(2);
            GLES20.glVertexAttribPointer(aUV, 2, 5126, false, 16, this.vertexBuffer);
            GLES20.glEnableVertexAttribArray(aPosition);
            GLES20.glEnableVertexAttribArray(aUV);
            // The transform, sampler unit and dissolve are uploaded on every draw, so a new
            // dissolve value shows on the next requested render.
            GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(this.program, "transform"), 1, false, this.transformMatrix, 0);
            GLES20.glUniform1i(GLES20.glGetUniformLocation(this.program, "video"), 0);
            GLES20.glUniform1f(GLES20.glGetUniformLocation(this.program, "dissolve"), this.dissolve);
            GLES20.glDrawArrays(5, 0, 4);
         }

      }

      @Override
      public void onSurfaceChanged(@Nullable GL10 gl, int width, int height) {
         GLES20.glViewport(0, 0, width, height);
      }

      /**
       * Compile errors are not queried here; they show up as a failed link in onSurfaceCreated.
       */
      public final int compileShader(int type, String source) {
         int id = GLES20.glCreateShader(type);
         GLES20.glShaderSource(id, source);
         GLES20.glCompileShader(id);
         return id;
      }

      /**
       * Called only on the GL thread through release$lambda$4; frees the SurfaceTexture and the
       * texture and program ids made in onSurfaceCreated.
       */
      public final void release() {
         SurfaceTexture texture = this.surfaceTexture;
         if (texture != null) {
            texture.release();
         }

         this.surfaceTexture = null;
         GLES20.glDeleteTextures(1, new int[]{this.textureId}, 0);
         GLES20.glDeleteProgram(this.program);
      }

      public static final void onSurfaceCreated$lambda$0(QNWelcomeVideoView this$0) {
         Intrinsics.checkNotNullParameter(this$0, "this$0");
         if (!this$0.released) {
            Function0 failure = this$0.getOnFailure();
            if (failure != null) {
               failure.invoke();
            }

         }
      }

      /**
       * Marks a frame as pending and requests a render, since the view does not redraw on its own.
       */
      public static final void onSurfaceCreated$lambda$2$lambda$1(VideoRenderer this$0, QNWelcomeVideoView this$1, SurfaceTexture st) {
         Intrinsics.checkNotNullParameter(this$0, "this$0");
         Intrinsics.checkNotNullParameter(this$1, "this$1");
         this$0.frameAvailable.set(true);
         this$1.requestRender();
      }

      public static final void onSurfaceCreated$lambda$3(QNWelcomeVideoView this$0, SurfaceTexture $stream) {
         Intrinsics.checkNotNullParameter(this$0, "this$0");
         Intrinsics.checkNotNullParameter($stream, "$stream");
         this$0.attachSurfaceTexture($stream);
      }

      /**
       * Posted from onDrawFrame when the first frame is latched; fires onReady unless the view has
       * been released.
       */
      public static final void onDrawFrame$lambda$4(QNWelcomeVideoView this$0) {
         Intrinsics.checkNotNullParameter(this$0, "this$0");
         if (!this$0.released) {
            Function0 ready = this$0.getOnReady();
            if (ready != null) {
               ready.invoke();
            }

         }
      }
   }

   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker $constructor_marker) {
         this();
      }
   }
}
