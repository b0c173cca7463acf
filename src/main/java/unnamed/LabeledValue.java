/*
 * Holds three mutable strings, name, kind and source, on top of BaseInfo.
 */
package unnamed;

public class LabeledValue extends BaseInfo {
    public String name;
    public String kind;
    public String source;

    /**
     * The constructor goes through the setters, so a subclass that overrides them sees these calls
     * during construction.
     */
    public LabeledValue(String name, String kind, String source){
        setName(name);
        setKind(kind);
        setSource(source);
    }

    public String getName() {
        return name;
    }

    public String getKind() {
        return kind;
    }

    public String getSource(){
        return source;
    }

    public void setName(String name){
        this.name = name;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public void setSource(String source){
        this.source = source;
    }
}
