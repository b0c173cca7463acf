/*
 * Holder base class that builds an AccountTransferCallbackProxy bound to itself and gives
 * BaseHolder the status with a null second argument.
 */
package unnamed;

public abstract class AbstractDelegatingHolder
  extends BaseHolder {
  public final AccountTransferCallbackStub delegate = new AccountTransferCallbackProxy(this);

  public AbstractDelegatingHolder(int status) {
    super(status, null);
  }
}
