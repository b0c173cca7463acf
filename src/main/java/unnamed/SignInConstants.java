/*
 * Static sign-in API definitions. Two Api objects each pair a name with a client builder and a
 * client key, one for general use and one for internal use. Two Scope objects cover profile and
 * email.
 */
package unnamed;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;

public final class SignInConstants {

  public static final Api.ClientKey clientKey = new Api.ClientKey<>();

  @com.google.android.gms.common.internal.ShowFirstParty
  public static final Api.ClientKey internalClientKey = new Api.ClientKey<>();

  public static final Api.AbstractClientBuilder clientBuilder = new SignInClientBuilder(0);

  public static final Api.AbstractClientBuilder internalClientBuilder = new InternalSignInClientBuilder(0);

  public static final Scope profileScope = new Scope("profile");

  public static final Scope emailScope = new Scope("email");

  /**
   * The keys and builders are declared earlier, so they are already set during static
   * initialisation when these Api objects are built.
   */
  public static final Api signInApi = new Api<>("SignIn.API", clientBuilder, clientKey);

  public static final Api internalSignInApi = new Api<>("SignIn.INTERNAL_API", internalClientBuilder, internalClientKey);
}
