package com.brinenia.arabickeyboard;

/**
 * Holds the nature emoji set as a flat array of strings, built once when the class is initialised.
 */
public class Nature {

    /**
     * Each entry is one emoji string built from a single code point, and its place in the array is
     * its index. The blank lines group animals, plants and sky or weather, but nothing in the data
     * marks a group. Code points above 0xFFFF become a surrogate pair, so the string has length 2.
     * For example, 0x1f436 minus 0x10000 is 0xF436; the high unit is 0xD800 + (0xF436 >> 10) =
     * 0xD83D and the low unit is 0xDC00 + (0xF436 & 0x3FF) = 0xDC36. The BMP entries, such as
     * 0x2b50, 0x2600 and 0x2744, give strings of length 1. Callers must therefore treat each entry
     * as a whole string and not as one char. Labels repeat for different code points, for example
     * Dog, Cat, Horse and Rabbit. The value tells entries apart, not the label. An invalid code
     * point would make Character.toChars throw IllegalArgumentException during static
     * initialisation, and the class would then fail to load.
     */
    public static final String DATA[] = {
        String.valueOf(Character.toChars(0x1f436)), // Dog
        String.valueOf(Character.toChars(0x1f43a)), // Wolf
        String.valueOf(Character.toChars(0x1f431)), // Cat
        String.valueOf(Character.toChars(0x1f42d)), // Mouse
        String.valueOf(Character.toChars(0x1f439)), // Hamster
        String.valueOf(Character.toChars(0x1f430)), // Rabbit
        String.valueOf(Character.toChars(0x1f438)), // Frog
        String.valueOf(Character.toChars(0x1f42f)), // Tiger
        String.valueOf(Character.toChars(0x1f428)), // Koala
        String.valueOf(Character.toChars(0x1f43b)), // Bear
        String.valueOf(Character.toChars(0x1f437)), // Pig
        String.valueOf(Character.toChars(0x1f43d)), // Pig-Nose
        String.valueOf(Character.toChars(0x1f42e)), // Cow
        String.valueOf(Character.toChars(0x1f417)), // Boar
        String.valueOf(Character.toChars(0x1f435)), // MKey
        String.valueOf(Character.toChars(0x1f412)), // MKey
        String.valueOf(Character.toChars(0x1f434)), // Horse
        String.valueOf(Character.toChars(0x1f411)), // Sheep
        String.valueOf(Character.toChars(0x1f418)), // Elephant
        String.valueOf(Character.toChars(0x1f43c)), // Panda Face
        String.valueOf(Character.toChars(0x1f427)), // Penguin

        String.valueOf(Character.toChars(0x1f426)), // Bird
        String.valueOf(Character.toChars(0x1f424)), // Chick
        String.valueOf(Character.toChars(0x1f425)), // Front-Facing Baby Chick
        String.valueOf(Character.toChars(0x1f423)), // Hatching Chick
        String.valueOf(Character.toChars(0x1f414)), // Chicken
        String.valueOf(Character.toChars(0x1f40d)), // Snake
        String.valueOf(Character.toChars(0x1f422)), // Turtle
        String.valueOf(Character.toChars(0x1f41b)), // Bug
        String.valueOf(Character.toChars(0x1f41d)), // Honeybee
        String.valueOf(Character.toChars(0x1f41c)), // Ant
        String.valueOf(Character.toChars(0x1f41e)), // Beetle
        String.valueOf(Character.toChars(0x1f40c)), // Snail
        String.valueOf(Character.toChars(0x1f419)), // OCtopus
        String.valueOf(Character.toChars(0x1f41a)), // Spiral Shell
        String.valueOf(Character.toChars(0x1f420)), // Fish
        String.valueOf(Character.toChars(0x1f41f)), // Fish
        String.valueOf(Character.toChars(0x1f42c)), // Dolphin
        String.valueOf(Character.toChars(0x1f433)), // Spouting Whale
        String.valueOf(Character.toChars(0x1f40b)), // Whale
        String.valueOf(Character.toChars(0x1f404)), // Cow
        String.valueOf(Character.toChars(0x1f40f)), // Ram
        String.valueOf(Character.toChars(0x1f400)), // Rat
        String.valueOf(Character.toChars(0x1f403)), // Water Buffalo
        String.valueOf(Character.toChars(0x1f405)), // Tiger
        String.valueOf(Character.toChars(0x1f407)), // Rabbit
        String.valueOf(Character.toChars(0x1f409)), // Dragon
        String.valueOf(Character.toChars(0x1f40e)), // Horse
        String.valueOf(Character.toChars(0x1f410)), // Goat
        String.valueOf(Character.toChars(0x1f413)), // Rooster
        String.valueOf(Character.toChars(0x1f415)), // Dog
        String.valueOf(Character.toChars(0x1f416)), // Pig
        String.valueOf(Character.toChars(0x1f401)), // Mouse
        String.valueOf(Character.toChars(0x1f402)), // Ox
        String.valueOf(Character.toChars(0x1f432)), // Dragon Face
        String.valueOf(Character.toChars(0x1f421)), // Blowfish
        String.valueOf(Character.toChars(0x1f40a)), // Crocodile
        String.valueOf(Character.toChars(0x1f42b)), // Bactrian Camel
        String.valueOf(Character.toChars(0x1f42a)), // Dromedary Camel
        String.valueOf(Character.toChars(0x1f406)), // Leopard
        String.valueOf(Character.toChars(0x1f408)), // Cat
        String.valueOf(Character.toChars(0x1f429)), // Poodle
        String.valueOf(Character.toChars(0x1f43e)), // Paw Prints

        String.valueOf(Character.toChars(0x1f490)), // Bouquet
        String.valueOf(Character.toChars(0x1f338)), // Cherry Blossom
        String.valueOf(Character.toChars(0x1f337)), // Tulip
        String.valueOf(Character.toChars(0x1f340)), // Clover
        String.valueOf(Character.toChars(0x1f339)), // Rose
        String.valueOf(Character.toChars(0x1f33b)), // Sunflower
        String.valueOf(Character.toChars(0x1f33a)), // Hibiscus
        String.valueOf(Character.toChars(0x1f341)), // Maple Leaf

        String.valueOf(Character.toChars(0x1f343)), // Leaf Fluttering in Wind
        String.valueOf(Character.toChars(0x1f342)), // Fallen Leaf
        String.valueOf(Character.toChars(0x1f33f)), // Herb
        String.valueOf(Character.toChars(0x1f33e)), // Ear of Rice
        String.valueOf(Character.toChars(0x1f344)), // Mushroom
        String.valueOf(Character.toChars(0x1f335)), // Cactus
        String.valueOf(Character.toChars(0x1f334)), // Palm Tree
        String.valueOf(Character.toChars(0x1f332)), // Evergreen Tree
        String.valueOf(Character.toChars(0x1f333)), // Deciduous Tree
        String.valueOf(Character.toChars(0x1f330)), // Chestnut
        String.valueOf(Character.toChars(0x1f331)), // Seedling
        String.valueOf(Character.toChars(0x1f33c)), // Blossom

        String.valueOf(Character.toChars(0x1f310)), // Globe with Meridians
        String.valueOf(Character.toChars(0x1f31e)), // Sun with Face
        String.valueOf(Character.toChars(0x1f31d)), // Full Moon with Face
        String.valueOf(Character.toChars(0x1f31a)), // New Moon with Face
        String.valueOf(Character.toChars(0x1f311)), // New Moon Symbol
        String.valueOf(Character.toChars(0x1f312)), // Waxing Crescent Moon Symbol
        String.valueOf(Character.toChars(0x1f313)), // First Quarter Moon Symbol
        String.valueOf(Character.toChars(0x1f314)), // Waxing Gibbous Moon Symbol
        String.valueOf(Character.toChars(0x1f315)), // Full Moon Symbol
        String.valueOf(Character.toChars(0x1f316)), // Waning Gibbous Moon Symbol
        String.valueOf(Character.toChars(0x1f317)), // Last Quarter Moon Symbol
        String.valueOf(Character.toChars(0x1f318)), // Waning Crescent Moon Symbol
        String.valueOf(Character.toChars(0x1f31c)), // Last Quarter Moon with Face
        String.valueOf(Character.toChars(0x1f31b)), // First Quarter Moon with Face
        String.valueOf(Character.toChars(0x1f319)), // Crescent Moon
        String.valueOf(Character.toChars(0x1f30d)), // Earth Globe Europe-Africa
        String.valueOf(Character.toChars(0x1f30e)), // Earth Globe Americas
        String.valueOf(Character.toChars(0x1f30f)), // Earth Globe Asia-Australia
        String.valueOf(Character.toChars(0x1f30b)), // Volcano
        String.valueOf(Character.toChars(0x1f30c)), // Milky Way
        String.valueOf(Character.toChars(0x1f320)), // Shooting Star
        String.valueOf(Character.toChars(0x2b50)),  // Star
        String.valueOf(Character.toChars(0x2600)),  // BIG Sun
        String.valueOf(Character.toChars(0x26c5)),  // Sun Behind clouds
        String.valueOf(Character.toChars(0x2601)),  // Cloud
        String.valueOf(Character.toChars(0x26a1)),  // High Voltage
        String.valueOf(Character.toChars(0x2614)),  // Umbrella with Rain Drops
        String.valueOf(Character.toChars(0x2744)),  // Snowflake
        String.valueOf(Character.toChars(0x26c4)),  // Snowman
        String.valueOf(Character.toChars(0x1f300)), // Cyclone
        String.valueOf(Character.toChars(0x1f301)), // Foggy
        String.valueOf(Character.toChars(0x1f308)), // Rainbow
        String.valueOf(Character.toChars(0x1f30a)), // Water Wave
    };
}
