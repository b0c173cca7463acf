package unnamed;

/**
 * Utilities pertaining to the C style escaping of {@code byte} strings.
 */
final public class ByteEscaper {
	/**
	 * Escapes the bytes of a sequence so that the result only contains
	 * printable ASCII characters.
	 * <p>
	 * <table summary="characters and their escape sequences">
	 * <thead>
	 * <tr>
	 * <th><b>Character</b></th>
	 * <th><b>Escape Sequence</b></th>
	 * </tr>
	 * </thead> <tbody align="left">
	 * <tr>
	 * <td>Alert (Hex 0x07)</td>
	 * <td>\a</td>
	 * </tr>
	 * <tr>
	 * <td>Backspace (Hex 0x08)</td>
	 * <td>\b</td>
	 * </tr>
	 * <tr>
	 * <td>Tab (Hex 0x09)</td>
	 * <td>\t</td>
	 * </tr>
	 * <tr>
	 * <td>Newline (Hex 0x0a)</td>
	 * <td>\n</td>
	 * </tr>
	 * <tr>
	 * <td>Vertical Tab (Hex 0x0b)</td>
	 * <td>\v</td>
	 * </tr>
	 * <tr>
	 * <td>Form feed (Hex 0x0c)</td>
	 * <td>\f</td>
	 * </tr>
	 * <tr>
	 * <td>Carriage Return (Hex 0x0d)</td>
	 * <td>\r</td>
	 * </tr>
	 * <tr>
	 * <td>Backslash (Hex 0x5c)</td>
	 * <td>\\</td>
	 * </tr>
	 * <tr>
	 * <td>Single Quotation Mark (Hex 0x27)</td>
	 * <td>\'</td>
	 * </tr>
	 * <tr>
	 * <td>Double Quotation Mark (Hex 0x22)</td>
	 * <td>\"</td>
	 * </tr>
	 * <tr>
	 * <td>Printable ASCII characters, no change (Hex 0x20 - 0x7e)</td>
	 * <td>N/A</td>
	 * </tr>
	 * <tr>
	 * <td>Any other byte</td>
	 * <td>Three-digit octal escape sequence (\ddd)</td>
	 * </tr>
	 * </tbody>
	 * </table>
	 *
	 * @param sequence a ByteSequence of bytes to be escaped.
	 * @return String containing the escaped string.
	 */
	public static String escapeBytes(final com.google.protobuf.ByteString sequence) {
		// The builder's starting capacity is len; escapes make it grow.
		final int len = sequence.size();
		final StringBuilder builder = new StringBuilder(len);

		for (int i = 0; i < len; i++) {
			final byte b = sequence.byteAt(i);
			switch (b) {
			case '\007': // Alert
				builder.append("\\a");
				break;
			case '\b': // Backspace
				builder.append("\\b");
				break;
			case '\t': // Tab (Horizontal)
				builder.append("\\t");
				break;
			case '\n': // New Line
				builder.append("\\n");
				break;
			// 11 is the vertical tab, which has no Java char escape.
			case 11: // Vertical Tab
				builder.append("\\v");
				break;
			case '\f': // Form Feed
				builder.append("\\f");
				break;
			case '\r': // Carriage Return
				builder.append("\\r");
				break;
			case '\\': // BackSlash
				builder.append("\\\\");
				break;
			case '\'': // Single Quote
				builder.append("\\'");
				break;
			case '\"': // Double Quote
				builder.append("\\\"");
				break;
			default:
				// Bytes are signed, so 0x80..0xFF are negative and fall under b < 32.
				if (b < 32 || b > 126) {
					// Non-printable bytes are written as a three-digit octal escape.
					builder.append("\\");
					// The int shift sign-extends negative bytes, and the masks keep 2 + 3 + 3
					// bits. 0xFF gives \377, 0x80 gives \200 and 0x1B gives \033.
					builder.append((char) ('0' + ((b >>> 6) & 0x03)));
					builder.append((char) ('0' + ((b >>> 3) & 0x07)));
					builder.append((char) ('0' + (b & 0x07)));
				} else {
					builder.append((char) b);
				}
			}
		}

		return builder.toString();
	}
}
