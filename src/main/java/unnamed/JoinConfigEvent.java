/*
 * Tracking event named join that carries the config string and optional flags.
 */
package unnamed;

import owt.base.statistics.events.BaseTrackingEvent;

public class JoinConfigEvent extends BaseTrackingEvent {
   public JoinConfigEvent(String config, boolean onepc_flag, boolean bbr_flag) {
      // The flags follow onepc_flag. When it is false, only config is recorded. When it is true,
      // onepc_flag=1 is added, plus bbr_flag=1 if bbr_flag is true, so bbr_flag is never recorded
      // on its own.
      super(new BaseTrackingEvent.EventInfo("join", 2L, onepc_flag ? (bbr_flag ? BaseTrackingEvent.buildAttrs("config", config, "onepc_flag", 1, "bbr_flag", 1) : BaseTrackingEvent.buildAttrs("config", config, "onepc_flag", 1)) : BaseTrackingEvent.buildAttrs("config", config)));
   }
}
