/*
 * Stand-in for the MTOP SDK's data-object marker (Alibaba's mtop gateway SDK, not served): the
 * request and response models of a gateway call.
 */
package mtopsdk.mtop.domain;

import java.io.Serializable;

public interface IMTOPDataObject extends Serializable {
}
