package client;

public class BoatModel extends ModelBase2
{
    public ModelRenderer[] parts = new ModelRenderer[5];

    public BoatModel()
    {
        this.parts[0] = new ModelRenderer(this, 0, 8);
        this.parts[1] = new ModelRenderer(this, 0, 0);
        this.parts[2] = new ModelRenderer(this, 0, 0);
        this.parts[3] = new ModelRenderer(this, 0, 0);
        this.parts[4] = new ModelRenderer(this, 0, 0);
        int width = 24;
        int sideHeight = 6;
        int length = 20;
        int yOffset = 4;
        this.parts[0].addBox((float)(-width / 2), (float)(-length / 2 + 2), -3.0F, width, length - 4, 4, 0.0F);
        this.parts[0].setPos(0.0F, (float)yOffset, 0.0F);
        this.parts[1].addBox((float)(-width / 2 + 2), (float)(-sideHeight - 1), -1.0F, width - 4, sideHeight, 2, 0.0F);
        this.parts[1].setPos((float)(-width / 2 + 1), (float)yOffset, 0.0F);
        this.parts[2].addBox((float)(-width / 2 + 2), (float)(-sideHeight - 1), -1.0F, width - 4, sideHeight, 2, 0.0F);
        this.parts[2].setPos((float)(width / 2 - 1), (float)yOffset, 0.0F);
        this.parts[3].addBox((float)(-width / 2 + 2), (float)(-sideHeight - 1), -1.0F, width - 4, sideHeight, 2, 0.0F);
        this.parts[3].setPos(0.0F, (float)yOffset, (float)(-length / 2 + 1));
        this.parts[4].addBox((float)(-width / 2 + 2), (float)(-sideHeight - 1), -1.0F, width - 4, sideHeight, 2, 0.0F);
        this.parts[4].setPos(0.0F, (float)yOffset, (float)(length / 2 - 1));
        this.parts[0].rotateAngleX = ((float)Math.PI / 2F);
        this.parts[1].rotateAngleY = 4.712389F;
        this.parts[2].rotateAngleY = ((float)Math.PI / 2F);
        this.parts[3].rotateAngleY = (float)Math.PI;
    }

    @Override
    public void render(Entity entity, float time, float swing, float age, float yaw, float pitch, float scale)
    {
        for (int index = 0; index < 5; ++index)
        {
            this.parts[index].render(scale);
        }
    }
}
