/*
 * Mutable holder that pairs a byte array with a text label on top of UploadParams; both stay null
 * until set.
 */
package unnamed;

public class DataPayload extends UploadParams{
    public byte[] data;
    public String label;

    public DataPayload(){

    }

    public byte[] getData() {
        return data;
    }
    public String getLabel(){
        return label;
    }

    /**
     * Keeps the caller's array reference as is, so later changes to that array show through
     * getData.
     */
    public void setData(byte[] data){
        this.data = data;
    }
    public void setLabel(String label){
        this.label = label;
    }
    public DataPayload(byte[] data, String label) {
        this.data = data;
        this.label = label;
    }
}
