package game;

import client.ModelBase2;

/**
 * The model that the parts read from an item template belong to. It holds the template's texture
 * size, which its parts take over; the parts are drawn one by one by the item's ScaledEffects.
 */
class TemplateModel extends ModelBase2 {
}
