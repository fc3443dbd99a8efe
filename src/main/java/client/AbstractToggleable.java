/*
 * Entity base that also implements Interactable, reporting a protected enabled flag which starts
 * false and which nothing here changes.
 */
package client;

public abstract class AbstractToggleable extends BaseEntity implements Interactable {
  protected boolean enabled = false;

  protected AbstractToggleable(ResourceLocation location) {
    super(location);
  }

  @Override
  public boolean isEnabled() {
    return this.enabled;
  }
}
