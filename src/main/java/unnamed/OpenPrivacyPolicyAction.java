/*
 * A zero-argument callback that opens the privacy policy page through AppState, using the Context
 * captured at construction. invoke runs openPage and returns Unit, so the object can serve as a
 * Kotlin Function0.
 */
package unnamed;

import android.content.Context;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class OpenPrivacyPolicyAction extends LambdaBase implements Function0 {

  public final Context context;

  public OpenPrivacyPolicyAction(Context context) {
    super(0);
    this.context = context;
  }
  
  public final void openPage() {
    AppState appState = AppState.INSTANCE;
    Context context = this.context;
    // Throws a NullPointerException if the constructor received a null Context, before any page is
    // opened.
    Intrinsics.checkNotNullExpressionValue(context, "context");
    AppState.openPrivacyPolicy(appState, context, null, 2, null);
  }
  
  @Override
  public Object invoke() {
    this.openPage();
    return Unit.INSTANCE;
  }
}
