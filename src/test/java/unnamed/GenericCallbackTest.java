/*
 * Checks that a GenericCallback wrapped around a TaskCallback passes a success result through
 * transform before handing it on. reportError reaches the task's onException with key and message
 * unchanged.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class GenericCallbackTest {
    private final List<String> received = new ArrayList<>();

    /**
     * Each call builds a fresh pair writing into received. transform maps a string to its length:
     * "abc" becomes 3, delivered as "success 3".
     */
    private GenericCallback<String, Integer> lengthCallback() {
        TaskCallback<Integer> task = new TaskCallback<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                received.add("success " + result);
            }

            @Override
            public void onException(String key, String message) {
                received.add("error " + key + ":" + message);
            }

            // Progress is ignored; neither case reports any.
            @Override
            public void onProgress(Object progress, int value) {
            }
        };
        return new GenericCallback<String, Integer>(task) {
            @Override
            public Integer transform(String result) {
                return result.length();
            }
        };
    }

    @Test
    public void successDeliversTransformedValueToTaskCallback() {
        lengthCallback().onSuccess("abc");
        assertEquals(List.of("success 3"), received);
    }

    @Test
    public void errorReachesTaskCallback() {
        lengthCallback().reportError("404", "not found");
        assertEquals(List.of("error 404:not found"), received);
    }
}
