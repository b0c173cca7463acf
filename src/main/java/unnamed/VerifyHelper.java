/*
 * Provides checks that throw VerifyException when a condition is false, building the message with
 * Strings.lenientFormat only on failure. The overloads fixed to char, int, long and Object
 * arguments let passing calls skip the varargs array and the boxing of primitives. The
 * verifyNotNull variants return the checked reference so it can be used inline.
 */
package unnamed;

import com.google.common.base.VerifyException;
import com.google.common.base.Strings;

import javax.annotation.CheckForNull;

@DefaultNonNull
@PortableCode
public final class VerifyHelper {

  /**
   * Fails with no message; use a formatted overload when the failure needs context.
   */
  public static void verify(boolean expression) {
    if (!expression) {
      throw new VerifyException();
    }
  }

  public static void verifyWithChar(boolean expression, String errorMessageTemplate, char p1) {
    if (!expression) {
      // lenientFormat replaces each %s in order, e.g. template "bad char %s" with 'x' gives "bad
      // char x".
      throw new VerifyException(Strings.lenientFormat(errorMessageTemplate, p1));
    }
  }

  public static void verifyWithChars(
      boolean expression, String errorMessageTemplate, char p1, char p2) {
    if (!expression) {
      // When there are fewer %s than arguments, lenientFormat appends the rest in square brackets,
      // e.g. "pair %s" with 'a', 'b' gives "pair a [b]".
      throw new VerifyException(Strings.lenientFormat(errorMessageTemplate, p1, p2));
    }
  }

  public static void verifyWithCharInt(
      boolean expression, String errorMessageTemplate, char p1, int p2) {
    if (!expression) {
      throw new VerifyException(Strings.lenientFormat(errorMessageTemplate, p1, p2));
    }
  }

  public static void verifyWithCharLong(
      boolean expression, String errorMessageTemplate, char p1, long p2) {
    if (!expression) {
      throw new VerifyException(Strings.lenientFormat(errorMessageTemplate, p1, p2));
    }
  }

  public static void verifyWithCharObject(
      boolean expression, String errorMessageTemplate, char p1, @CheckForNull Object p2) {
    if (!expression) {
      throw new VerifyException(Strings.lenientFormat(errorMessageTemplate, p1, p2));
    }
  }

  public static void verifyWithInt(boolean expression, String errorMessageTemplate, int p1) {
    if (!expression) {
      // The int is boxed only here, after the check has already failed.
      throw new VerifyException(Strings.lenientFormat(errorMessageTemplate, p1));
    }
  }

  public static void verifyWithIntChar(
      boolean expression, String errorMessageTemplate, int p1, char p2) {
    if (!expression) {
      throw new VerifyException(Strings.lenientFormat(errorMessageTemplate, p1, p2));
    }
  }

  public static void verifyWithInts(
      boolean expression, String errorMessageTemplate, int p1, int p2) {
    if (!expression) {
      // Example: verifyWithInts(false, "size %s > %s", 3, 2) throws with the message "size 3 > 2".
      throw new VerifyException(Strings.lenientFormat(errorMessageTemplate, p1, p2));
    }
  }

  public static void verifyWithIntLong(
      boolean expression, String errorMessageTemplate, int p1, long p2) {
    if (!expression) {
      // Same pattern as the other two-argument overloads: the long is boxed only inside the
      // failure branch.
      throw new VerifyException(Strings.lenientFormat(errorMessageTemplate, p1, p2));
    }
  }

  public static void verifyWithIntObject(
      boolean expression, String errorMessageTemplate, int p1, @CheckForNull Object p2) {
    if (!expression) {
      throw new VerifyException(Strings.lenientFormat(errorMessageTemplate, p1, p2));
    }
  }

  public static void verifyWithLong(boolean expression, String errorMessageTemplate, long p1) {
    if (!expression) {
      // When there are more %s than arguments, the surplus placeholders stay as literal %s in the
      // message.
      throw new VerifyException(Strings.lenientFormat(errorMessageTemplate, p1));
    }
  }

  public static void verifyWithLongChar(
      boolean expression, String errorMessageTemplate, long p1, char p2) {
    if (!expression) {
      throw new VerifyException(Strings.lenientFormat(errorMessageTemplate, p1, p2));
    }
  }

  public static void verifyWithLongInt(
      boolean expression, String errorMessageTemplate, long p1, int p2) {
    if (!expression) {
      throw new VerifyException(Strings.lenientFormat(errorMessageTemplate, p1, p2));
    }
  }

  public static void verifyWithLongs(
      boolean expression, String errorMessageTemplate, long p1, long p2) {
    if (!expression) {
      throw new VerifyException(Strings.lenientFormat(errorMessageTemplate, p1, p2));
    }
  }

  public static void verifyWithLongObject(
      boolean expression, String errorMessageTemplate, long p1, @CheckForNull Object p2) {
    if (!expression) {
      throw new VerifyException(Strings.lenientFormat(errorMessageTemplate, p1, p2));
    }
  }

  public static void verifyWithObject(
      boolean expression, String errorMessageTemplate, @CheckForNull Object p1) {
    if (!expression) {
      // p1 is converted with its toString; if that throws, lenientFormat substitutes a placeholder
      // naming the exception instead of propagating it.
      throw new VerifyException(Strings.lenientFormat(errorMessageTemplate, p1));
    }
  }

  public static void verifyWithObjectChar(
      boolean expression, String errorMessageTemplate, @CheckForNull Object p1, char p2) {
    if (!expression) {
      throw new VerifyException(Strings.lenientFormat(errorMessageTemplate, p1, p2));
    }
  }

  public static void verifyWithObjectInt(
      boolean expression, String errorMessageTemplate, @CheckForNull Object p1, int p2) {
    if (!expression) {
      throw new VerifyException(Strings.lenientFormat(errorMessageTemplate, p1, p2));
    }
  }

  /**
   * Object first, long second: the argument order in the call must match the placeholder order in
   * the template.
   */
  public static void verifyWithObjectLong(
      boolean expression, String errorMessageTemplate, @CheckForNull Object p1, long p2) {
    if (!expression) {
      throw new VerifyException(Strings.lenientFormat(errorMessageTemplate, p1, p2));
    }
  }

  public static void verifyWithObjects(
      boolean expression,
      String errorMessageTemplate,
      @CheckForNull Object p1,
      @CheckForNull Object p2) {
    if (!expression) {
      // Either object may be null; each null is rendered as the text null.
      throw new VerifyException(Strings.lenientFormat(errorMessageTemplate, p1, p2));
    }
  }

  public static void verifyWithThreeObjects(
      boolean expression,
      String errorMessageTemplate,
      @CheckForNull Object p1,
      @CheckForNull Object p2,
      @CheckForNull Object p3) {
    if (!expression) {
      // Three-object form for templates with three placeholders, still avoiding a varargs array on
      // success.
      throw new VerifyException(Strings.lenientFormat(errorMessageTemplate, p1, p2, p3));
    }
  }

  public static void verifyWithFourObjects(
      boolean expression,
      String errorMessageTemplate,
      @CheckForNull Object p1,
      @CheckForNull Object p2,
      @CheckForNull Object p3,
      @CheckForNull Object p4) {
    if (!expression) {
      throw new VerifyException(Strings.lenientFormat(errorMessageTemplate, p1, p2, p3, p4));
    }
  }

  public static void verifyWithVarargs(
      boolean expression,
      String errorMessageTemplate,
      @CheckForNull Object... errorMessageArgs) {
    if (!expression) {
      // General form for any argument count; the array is allocated at every call, even when the
      // check passes.
      throw new VerifyException(Strings.lenientFormat(errorMessageTemplate, errorMessageArgs));
    }
  }

  @ResultMayBeIgnored
  public static <T> T verifyNotNull(@CheckForNull T reference) {
    // Delegates with a fixed message, so the failure reads "expected a non-null reference".
    return verifyNotNullWithArgs(reference, "expected a non-null reference");
  }

  @ResultMayBeIgnored
  public static <T> T verifyNotNullWithArgs(
      @CheckForNull T reference,
      String errorMessageTemplate,
      @CheckForNull Object... errorMessageArgs) {
    // Only null fails; any non-null value, including an empty string or zero, passes through
    // unchanged.
    if (reference == null) {
      throw new VerifyException(Strings.lenientFormat(errorMessageTemplate, errorMessageArgs));
    }
    // The same reference is returned, so callers can write assignments like x = verifyNotNull(y).
    return reference;
  }
}
