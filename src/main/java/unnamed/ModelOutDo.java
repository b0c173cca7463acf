/*
 * Response object holding one Pair4 model, which getData returns as the response data.
 */
package unnamed;

import mtopsdk.mtop.domain.BaseOutDo;

public class ModelOutDo extends BaseOutDo {

    public Pair4 model;

    public Pair4 getModel() {
        return model;
    }

    public void setModel(Pair4 model) {
        this.model = model;
    }

    public Object getData() {
        return getModel();
    }
}
