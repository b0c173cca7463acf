/*
 * Stand-in for the MTOP SDK's response base (Alibaba's mtop gateway SDK, not served): a gateway
 * response, whose data a subclass gives.
 */
package mtopsdk.mtop.domain;

public abstract class BaseOutDo implements IMTOPDataObject {
    public abstract Object getData();
}
