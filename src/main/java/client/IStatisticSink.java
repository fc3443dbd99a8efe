package client;

public interface IStatisticSink
{
	void setScale(Viewport viewport, double scaleIn);

	void setBounds(Viewport viewport, double minXIn, double minYIn, long timeLimitIn);

	void setCenter(Viewport viewport, double xIn, double yIn);

	void setWidth(Viewport viewport, int width);

	void setHeight(Viewport viewport, int height);

	void setOffset(Viewport viewport, double offsetIn);

	void setRatio(Viewport viewport, double horizontalTweakIn);
}
