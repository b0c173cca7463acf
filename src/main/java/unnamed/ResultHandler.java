/*
 * Single-method callback interface that accepts a Lottie BaseLayer object.
 */
package unnamed;

import com.airbnb.lottie.model.layer.BaseLayer;

public interface ResultHandler {
    public void handle(BaseLayer resultBean);
}
