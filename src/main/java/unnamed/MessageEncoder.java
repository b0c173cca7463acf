package unnamed;

public final class MessageEncoder implements ps3 {

  public MessageEncoder() {
  }

  public MessageEncoder(int ignored) {
  }

  @Override
  public int a() {
    return 5;
  }

  @Override
  public void b(ts3 context) {
    StringBuilder buffer = new StringBuilder();
    // placeholder for the length header, filled in below
    buffer.append('\u0000');
    while (context.j()) {
      char c = context.d();
      buffer.append(c);
      context.f++;
      int count = d05.o(context.a, context.f, 5);
      if (count != 5) {
        context.g = 0;
        break;
      }
    }
    int messageLength = buffer.length() - 1;
    int rest = context.e.length() + messageLength + 1;
    context.r(rest);
    boolean notAtLastChar = context.j() ||
        context.h.b - rest > 0;
    if (notAtLastChar) {
      if (messageLength <= 249) {
        buffer.setCharAt(0, (char) messageLength);
      } else if (messageLength <= 1555) {
        buffer.setCharAt(0, (char) (messageLength / 250 + 249));
        buffer.insert(1, (char) (messageLength % 250));
      } else {
        throw new IllegalStateException("Message length not in valid ranges: " + messageLength);
      }
    }
    for (int i = 0, c = buffer.length(); i < c; i++) {
      context.s(obfuscateChar(buffer.charAt(i), context.e.length() + 1));
    }
  }

  // Adds a position-dependent offset to the char, wrapping back into 0..255
  public static char obfuscateChar(char ch, int codewordPosition) {
    int pseudoRandom = ((149 * codewordPosition) % 255) + 1;
    int tmp = ch + pseudoRandom;
    if (tmp <= 255) {
      return (char) tmp;
    } else {
      return (char) (tmp - 256);
    }
  }
}
