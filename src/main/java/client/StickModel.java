package client;

/** The sign: a 24 x 12 board on a 2 x 14 stick (the stick is hidden for signs on walls). */
public class StickModel extends ModelBase2 {
	public ModelRenderer signBoard = new ModelRenderer(this, 0, 0);
	public ModelRenderer signStick;

	public StickModel() {
		this.signBoard.addBox(-12.0F, -14.0F, -1.0F, 24, 12, 2, 0.0F);
		// Texture from row 14, below the board's part, which uses rows 0 to 13.
		this.signStick = new ModelRenderer(this, 0, 14);
		this.signStick.addBox(-1.0F, -2.0F, -1.0F, 2, 14, 2, 0.0F);
	}

	public void renderSign() {
		// 0.0625 is 1/16: the box sizes are in sixteenths of a block.
		this.signBoard.render(0.0625F);
		this.signStick.render(0.0625F);
	}
}
