package game;

import client.ModelBase2;
import client.ModelRenderer;

public class SignPostModel extends ModelBase2 {
	public ModelRenderer board;
  
	public ModelRenderer post;
	/** The same part as post, under the name the banner renderer uses. */
	public ModelRenderer stick;
  
	public ModelRenderer topBar;
  
	public SignPostModel() {
		this.textureWidth = 64;
		this.textureHeight = 64;
		this.board = new ModelRenderer(this, 0, 0);
		this.board.addBox(-10.0F, 0.0F, -2.0F, 20, 40, 1, 0.0F);
		this.post = new ModelRenderer(this, 44, 0);
		this.stick = this.post;
		this.post.addBox(-1.0F, -30.0F, -1.0F, 2, 42, 2, 0.0F);
		this.topBar = new ModelRenderer(this, 0, 42);
		this.topBar.addBox(-10.0F, -32.0F, -1.0F, 20, 2, 2, 0.0F);
	}
  
	public void renderModel() {
		this.board.rotationPointY = -32.0F;
		this.board.render(0.0625F);
		this.post.render(0.0625F);
		this.topBar.render(0.0625F);
	}
  

	// Other name the banner renderer uses for renderModel.
	public void render() {
		this.renderModel();
	}
}
