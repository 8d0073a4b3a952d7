// Stand-in for Custom Item Attributes' ItemProperty (elocindev.customitemattributes.api.ItemProperty), written from this mod's mixin.
package elocindev.customitemattributes.api;

import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/** One item entry of the Custom Item Attributes config, naming its item by id. */
public class ItemProperty {

    public String item;

    public ItemProperty(String item) {
        this.item = item;
    }

    /** The item named by {@code item}, looked up in the item registry each call; air when unknown. */
    public class_1792 getItem() {
        class_2960 id = item != null ? class_2960.method_12829(item) : null;
        return id != null ? class_7923.field_41178.method_10223(id) : class_1802.field_8162;
    }
}
