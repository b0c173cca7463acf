package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rule: a code that is not six digits is refused on the phone, before the account service. */
@RunWith(RobolectricTestRunner.class)
public class MinutesAccountViewModelTest {

    @Test
    public void malformedCodeIsRefusedWithoutCallingTheService() {
        MinutesAccountViewModel viewModel = new MinutesAccountViewModel(() -> {
            throw new AssertionError("the account service must not be asked");
        });
        viewModel.login(new AccountPhoneNumber("86", "13900000003"), "12a456");
        assertEquals("-account-invalid-verification-code", viewModel.loginErrorData.getValue().take().code);
        assertFalse(viewModel.loginLoadingData.getValue());
        assertFalse(viewModel.sending.get());
    }
}
