/*
 * Contract for a component that reports its type and processes a TaskInput.
 */
package unnamed;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface TaskHandler extends BaseComponent {
    @Override
    int getType();

    void handle(TaskInput input);
}
