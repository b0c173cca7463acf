package unnamed;

/**
 * One "name=value" entry of MessageBuilder's list (guava's ToStringHelper keeps
 * the same private holder); the builder's head is an empty one.
 */
public class MessageField {
    public String name;
    public Object value;
    public MessageField next;

    public MessageField(int marker) {
    }
}
