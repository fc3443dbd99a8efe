/*
 * Builds properties of each kind directly and checks the values they allow, how a value is named,
 * and how equality depends on name and allowed values. No game setup is needed.
 */
package client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.HashSet;

import com.google.common.base.Predicate;

import game.Direction3;
import game.Plane;
import org.junit.jupiter.api.Test;

/**
 * The block-state properties: the values each kind allows, the names of values, and when two properties are equal.
 */
class BlockPropertyTest {

    /**
     * A local enum so the enum property has constants to list and to filter.
     */
    enum Kind {
        OAK,
        SPRUCE,
        BIRCH
    }

    @Test
    void booleanPropertyAllowsTrueAndFalse() {
        BooleanProperty powered = BooleanProperty.create("powered");
        assertEquals("powered", powered.getName());
        assertEquals(Boolean.class, powered.getValueClass());
        assertEquals(new HashSet<Object>(Arrays.asList(Boolean.TRUE, Boolean.FALSE)), new HashSet<Object>(powered.getAllowedValues()));
        assertEquals("true", powered.getName(Boolean.TRUE));
        // Properties made separately with the same name and values are equal; a different name
        // makes them unequal.
        assertEquals(powered, BooleanProperty.create("powered"));
        assertNotEquals(powered, BooleanProperty.create("open"));
    }

    @Test
    void integerPropertyAllowsItsRange() {
        IntegerProperty age = IntegerProperty.create("age", 0, 15);
        // The range is inclusive at both ends: 0 to 15 is 16 values.
        assertEquals(16, age.getAllowedValues().size());
        assertTrue(age.getAllowedValues().contains(0));
        assertTrue(age.getAllowedValues().contains(15));
        assertFalse(age.getAllowedValues().contains(16));
        assertEquals("7", age.getName(7));
        assertEquals(age, IntegerProperty.create("age", 0, 15));
        assertNotEquals(age, IntegerProperty.create("age", 0, 7));
        // A negative minimum, and a maximum not above the minimum, are both rejected.
        assertThrows(IllegalArgumentException.class, () -> IntegerProperty.create("age", -1, 3));
        assertThrows(IllegalArgumentException.class, () -> IntegerProperty.create("age", 3, 3));
    }

    @Test
    void enumPropertyAllowsAllOrTheFilteredConstants() {
        PropertyKey all = PropertyKey.create("variant", Kind.class);
        // The constants come back in declaration order, and a value's name is its constant in
        // lower case.
        assertEquals(Arrays.asList(Kind.OAK, Kind.SPRUCE, Kind.BIRCH), Arrays.asList(all.getAllowedValues().toArray()));
        assertEquals("spruce", all.getName(Kind.SPRUCE));

        // The predicate keeps only constants it returns true for, here dropping BIRCH.
        PropertyKey notBirch = PropertyKey.create("variant", Kind.class, new Predicate() {
            @Override
            public boolean apply(Object kind) {
                return kind != Kind.BIRCH;
            }
        });
        assertEquals(2, notBirch.getAllowedValues().size());
        assertFalse(notBirch.getAllowedValues().contains(Kind.BIRCH));
        assertNotEquals(all, notBirch);

        PropertyKey listed = PropertyKey.create("variant", Kind.class, Kind.OAK, Kind.SPRUCE);
        // A filtered and a listed property with the same name and the same two values are equal.
        assertEquals(notBirch, listed);
    }

    @Test
    void directionPropertyCanBeLimitedToTheHorizontalFacings() {
        // The horizontal plane limits facing to the four compass sides; with no plane all six
        // directions are allowed.
        DirectionProperty facing = DirectionProperty.create("facing", Plane.HORIZONTAL);
        assertEquals(4, facing.getAllowedValues().size());
        assertFalse(facing.getAllowedValues().contains(Direction3.UP));
        assertTrue(facing.getAllowedValues().contains(Direction3.NORTH));
        assertEquals("north", facing.getName(Direction3.NORTH));
        assertEquals(6, DirectionProperty.create("facing").getAllowedValues().size());
    }

    @Test
    void blankNamedPropertiesStayApart() {
        // Two properties with blank names must not be equal, and a set keeps both.
        BooleanProperty north = BooleanProperty.create("");
        BooleanProperty south = BooleanProperty.create("");
        assertEquals(north, north);
        assertNotEquals(north, south);
        assertEquals(2, new HashSet<Object>(Arrays.asList(north, south)).size());
    }
}
