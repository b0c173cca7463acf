/*
 * Click action for one selector row that reports the row's key to the selection callback, then
 * closes the selector sheet the row belongs to.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SelectorOptionClickAction extends Lambda implements Function0 {
    public final Function1<String, Unit> onSelected;
    public final MinutesGenerateDialog.SelectorOption option;
    public final BottomSheetController sheet;

    public SelectorOptionClickAction(Function1<? super String, Unit> function1, MinutesGenerateDialog.SelectorOption selectorOption, BottomSheetController bottomSheetController) {
        super(0);
        this.onSelected = (Function1<String, Unit>) function1;
        this.option = selectorOption;
        this.sheet = bottomSheetController;
    }

    public final void selectOption() {
        // The callback runs before dismiss, so the choice is stored before the dismiss listener
        // clears currentSheet.
        this.onSelected.invoke(this.option.key);
        this.sheet.dismiss();
    }

    @Override
    public Object invoke() {
        selectOption();
        return Unit.INSTANCE;
    }
}
