/*
 * Holds default and fallback render parameters, a mirroring flag and four scaling types for video
 * rendering.
 */
package unnamed;

import org.webrtc.mozi.RendererCommon;

/**
 * 视频渲染配置
 */
public class RendererConfig {

  public MediaParams fallbackRenderer; // 备用
  public MediaParams defaultRenderer; // 默认
  public boolean mirrored;
  public boolean useFallback; // 使用备用渲染器

  public RendererCommon.ScalingType primaryScalingType;
  public RendererCommon.ScalingType secondaryScalingType;
  public RendererCommon.ScalingType tertiaryScalingType;
  public RendererCommon.ScalingType quaternaryScalingType;

  // 选择渲染器
  public MediaParams selectRenderer() {
    // The fallback is used only when useFallback is set and fallbackRenderer is non-null.
    // Otherwise defaultRenderer is returned, and it may be null.
    return useFallback && fallbackRenderer != null ? fallbackRenderer : defaultRenderer;
  }
}
