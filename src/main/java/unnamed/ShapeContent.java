package unnamed;

import androidx.annotation.Nullable;

public class ShapeContent implements c02 {
	public final PointValue2<Float, Float> amount;

	public final String name;

	public ShapeContent(String name, PointValue2<Float, Float> amount) {
		this.name = name;
		this.amount = amount;
	}

	@Override
	@Nullable
	public TreeNode a(ri6 drawable, dh6 composition, AnimationContext layer) {
		return new ShapeContentNode(drawable, layer, this);
	}


	public PointValue2<Float, Float> getAmount() {
		return amount;
	}

	public String getName() {
		return name;
	}
}
