/*
 * Keeps an ordered stack of draggable elements, front first, and drives them through per-frame
 * callbacks. New and raised elements go to index 0. The callbacks walk a snapshot from the last
 * index to the first, so the front element is handled last and is drawn over the others. The
 * panel's handler lookup is pushed into every element it holds.
 */
package client;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BasePanel implements DraggableContainer
{
	/**
	 * Copy-on-write, so an element added or raised during a callback does not disturb the snapshot
	 * being walked.
	 */
	private final List draggables= new CopyOnWriteArrayList();
	protected HandlerLookup handlerLookup;

	public void addDraggable(final Draggable draggable)
	{
		draggable.setHandlerLookup(this.handlerLookup);
		this.draggables.add(0, draggable);
	}

	@Override
	public Draggable[] getDraggables()
	{
		return (Draggable[])this.draggables.toArray(new Draggable[this.draggables.size()]);
	}

	@Override
	public void moveToFront(final Draggable draggable)
	{
		// Only an element the panel already holds is raised; an unknown one is not added.
		if (this.draggables.remove(draggable))
		{
			this.draggables.add(0, draggable);
		}
	}

	public HandlerLookup getHandlerLookup()
	{
		return this.handlerLookup;
	}

	public void setHandlerLookup(final HandlerLookup lookup)
	{
		this.handlerLookup=lookup;

		for (final Object draggable : this.draggables)
		{
			((Draggable) draggable).setHandlerLookup(lookup);
		}

		this.layoutComponents();
	}

	protected abstract void layoutComponents();

	@Override
	public void onStop()
	{
		final Draggable[] current= this.getDraggables();

		for (int index= current.length - 1; index >= 0; --index)
		{
			final Draggable draggable= current[index];
			draggable.render();
		}
	}

	public void onUpdate()
	{
		final Draggable[] current= this.getDraggables();

		for (int index= current.length - 1; index >= 0; --index)
		{
			final Draggable draggable= current[index];

			if (draggable.isPinned())
			{
				draggable.render();
			}
		}
	}

	public void onRelease()
	{
		final Draggable[] current= this.getDraggables();

		for (int index= current.length - 1; index >= 0; --index)
		{
			final Draggable draggable= current[index];
			draggable.update();
		}
	}
}
