package com.brinenia.arabickeyboard;

/**
 * Holds the objects emoji set as a flat array of strings. Inside this package the simple name
 * Objects means this class unless java.util.Objects is imported by name. A single-type import of
 * java.util.Objects shadows this class in that file, so code needing both must write one of them
 * in full.
 */
public class Objects {

    public static final String DATA[] = {
            String.valueOf(Character.toChars(0x1f38d)), // Pine Decoration
            String.valueOf(Character.toChars(0x1f49d)), // Heart with Ribbon
            String.valueOf(Character.toChars(0x1f38e)), // Japanese Dolls
            String.valueOf(Character.toChars(0x1f392)), // School Satchel
            String.valueOf(Character.toChars(0x1f393)), // Graduation Cap
            String.valueOf(Character.toChars(0x1f38f)), // Carp Streamer
            String.valueOf(Character.toChars(0x1f386)), // Fireworks
            String.valueOf(Character.toChars(0x1f387)), // Sparkler
            String.valueOf(Character.toChars(0x1f390)), // Wind Chime
            String.valueOf(Character.toChars(0x1f391)), // Moon Viewing Ceremony
            String.valueOf(Character.toChars(0x1f383)), // Jack-O-Lantern
            String.valueOf(Character.toChars(0x1f47b)), // Ghost
            String.valueOf(Character.toChars(0x1f385)), // Father Christmas
            String.valueOf(Character.toChars(0x1f384)), // Christmas Tree
            String.valueOf(Character.toChars(0x1f381)), // Wrapped Present
            String.valueOf(Character.toChars(0x1f38b)), // Tanabata Tree
            String.valueOf(Character.toChars(0x1f389)), // Party Popper
            String.valueOf(Character.toChars(0x1f38a)), // Confetti Ball
            String.valueOf(Character.toChars(0x1f388)), // Balloon
            String.valueOf(Character.toChars(0x1f38c)), // Crossed Flags
            String.valueOf(Character.toChars(0x1f52e)), // Crystal Ball
            String.valueOf(Character.toChars(0x1f3a5)), // Movie Camera
            String.valueOf(Character.toChars(0x1f4f7)), // Camera
            String.valueOf(Character.toChars(0x1f4f9)), // Video Camera
            String.valueOf(Character.toChars(0x1f4fc)), // Videocassette
            String.valueOf(Character.toChars(0x1f4bf)), // Optical Disc
            String.valueOf(Character.toChars(0x1f4c0)), // DVD
            String.valueOf(Character.toChars(0x1f4bd)), // Minidisc
            String.valueOf(Character.toChars(0x1f4be)), // Floppy Disk
            String.valueOf(Character.toChars(0x1f4bb)), // Personal Computer
            String.valueOf(Character.toChars(0x1f4f1)), // Mobile Phone
            String.valueOf(Character.toChars(0x260e)),  // Telephone
            String.valueOf(Character.toChars(0x1f4de)), // Telephone Receiver
            String.valueOf(Character.toChars(0x1f4df)), // Pager
            String.valueOf(Character.toChars(0x1f4e0)), // Fax Machine
            String.valueOf(Character.toChars(0x1f4e1)), // Satellite Antenna
            String.valueOf(Character.toChars(0x1f4fa)), // Television
            String.valueOf(Character.toChars(0x1f4fb)), // Radio
            String.valueOf(Character.toChars(0x1f508)), // Speaker
            String.valueOf(Character.toChars(0x1f509)), // Speaker with One Sound Wave
            String.valueOf(Character.toChars(0x1f50a)), // Speaker with Three Sound Waves
            String.valueOf(Character.toChars(0x1f507)), // Speaker with Cancellation Stroke
            String.valueOf(Character.toChars(0x1f514)), // Bell
            String.valueOf(Character.toChars(0x1f515)), // Bell with Cancellation Stroke
            String.valueOf(Character.toChars(0x1f4e2)), // Public Address Loudspeaker
            String.valueOf(Character.toChars(0x1f4e3)), // Cheering Megaphone
            String.valueOf(Character.toChars(0x23f3)),  // Hourglass with Flowing Sand
            String.valueOf(Character.toChars(0x231b)),  // Hourglass
            String.valueOf(Character.toChars(0x23f0)),  // Alarm Clock
            String.valueOf(Character.toChars(0x231a)),  // Watch
            String.valueOf(Character.toChars(0x1f513)), // Open Lock
            String.valueOf(Character.toChars(0x1f512)), // Lock
            String.valueOf(Character.toChars(0x1f50f)), // Lock with Ink Pen
            String.valueOf(Character.toChars(0x1f510)), // Closed Lock with Key
            String.valueOf(Character.toChars(0x1f511)), // Key
            String.valueOf(Character.toChars(0x1f50e)), // Right-Pointing Magnifying Glass
            String.valueOf(Character.toChars(0x1f4a1)), // Electric Light Bulb
            String.valueOf(Character.toChars(0x1f526)), // Electric Torch
            String.valueOf(Character.toChars(0x1f506)), // High Brightness Symbol
            String.valueOf(Character.toChars(0x1f505)), // Low Brightness Symbol
            String.valueOf(Character.toChars(0x1f50c)), // Electric Plug
            String.valueOf(Character.toChars(0x1f50b)), // Battery
            String.valueOf(Character.toChars(0x1f50d)), // Left-Pointing Magnifying Glass
            String.valueOf(Character.toChars(0x1f6c1)), // Bathtub
            String.valueOf(Character.toChars(0x1f6c0)), // Bath
            String.valueOf(Character.toChars(0x1f6bf)), // Shower
            String.valueOf(Character.toChars(0x1f6bd)), // Toilet
            String.valueOf(Character.toChars(0x1f527)), // Wrench
            String.valueOf(Character.toChars(0x1f529)), // Nut and Bolt
            String.valueOf(Character.toChars(0x1f528)), // Hammer
            String.valueOf(Character.toChars(0x1f6aa)), // Door
            String.valueOf(Character.toChars(0x1f6ac)), // Smoking Symbol
            String.valueOf(Character.toChars(0x1f4a3)), // Bomb
            String.valueOf(Character.toChars(0x1f52b)), // Pistol
            String.valueOf(Character.toChars(0x1f52a)), // Hocho
            String.valueOf(Character.toChars(0x1f48a)), // Pill
            String.valueOf(Character.toChars(0x1f489)), // Syringe
            String.valueOf(Character.toChars(0x1f4b0)), // Money Bag
            String.valueOf(Character.toChars(0x1f4b4)), // Banknote with Yen Sign
            String.valueOf(Character.toChars(0x1f4b5)), // Banknote with Dollar Sign
            String.valueOf(Character.toChars(0x1f4b7)), // Banknote with Pound Sign
            String.valueOf(Character.toChars(0x1f4b6)), // Banknote with Euro Sign
            String.valueOf(Character.toChars(0x1f4b3)), // Credit Card
            String.valueOf(Character.toChars(0x1f4b8)), // Money with Wings
            String.valueOf(Character.toChars(0x1f4f2)), // Mobile Phone with Rightwards Arrow
            String.valueOf(Character.toChars(0x1f4e7)), // E-Mail Symbol
            String.valueOf(Character.toChars(0x1f4e5)), // Inbox Tray
            String.valueOf(Character.toChars(0x1f4e4)), // Outbox Tray
            String.valueOf(Character.toChars(0x2709)),  // Envelope
            String.valueOf(Character.toChars(0x1f4e9)), // Envelope with Downwards Arrow
            String.valueOf(Character.toChars(0x1f4e8)), // Incoming Envelope
            String.valueOf(Character.toChars(0x1f4ef)), // Postal Horn
            String.valueOf(Character.toChars(0x1f4eb)), // Closed Mailbox with Raised Flag
            String.valueOf(Character.toChars(0x1f4ea)), // Closed Mailbox with Lowered Flag
            String.valueOf(Character.toChars(0x1f4ec)), // Open Mailbox with Raised Flag
            String.valueOf(Character.toChars(0x1f4ed)), // Open Mailbox with Lowered Flag
            String.valueOf(Character.toChars(0x1f4ee)), // Postbox
            String.valueOf(Character.toChars(0x1f4e6)), // Package
            String.valueOf(Character.toChars(0x1f4dd)), // Memo
            String.valueOf(Character.toChars(0x1f4c4)), // Page Facing Up
            String.valueOf(Character.toChars(0x1f4c3)), // Page with Curl
            String.valueOf(Character.toChars(0x1f4d1)), // Bookmark Tabs
            String.valueOf(Character.toChars(0x1f4ca)), // Bar Chart
            String.valueOf(Character.toChars(0x1f4c8)), // Chart with Upwards Trend
            String.valueOf(Character.toChars(0x1f4c9)), // Chart with Downwards Trend
            String.valueOf(Character.toChars(0x1f4dc)), // Scroll
            String.valueOf(Character.toChars(0x1f4cb)), // Clipboard
            String.valueOf(Character.toChars(0x1f4c5)), // Calendar
            String.valueOf(Character.toChars(0x1f4c6)), // Tear-Off Calendar
            String.valueOf(Character.toChars(0x1f4c7)), // Card Index
            String.valueOf(Character.toChars(0x1f4c1)), // File Folder
            String.valueOf(Character.toChars(0x1f4c2)), // Open File Folder
            String.valueOf(Character.toChars(0x2702)),  // Scissors
            String.valueOf(Character.toChars(0x1f4cc)), // Pushpin
            String.valueOf(Character.toChars(0x1f4ce)), // Paperclip
            String.valueOf(Character.toChars(0x2712)),  // Black Nib
            String.valueOf(Character.toChars(0x270f)),  // Pencil
            String.valueOf(Character.toChars(0x1f4cf)), // Straight Ruler
            String.valueOf(Character.toChars(0x1f4d0)), // Triangular Ruler
            String.valueOf(Character.toChars(0x1f4d5)), // Closed Book
            String.valueOf(Character.toChars(0x1f4d7)), // Green Book
            String.valueOf(Character.toChars(0x1f4d8)), // Blue Book
            String.valueOf(Character.toChars(0x1f4d9)), // Orange Book
            String.valueOf(Character.toChars(0x1f4d3)), // Notebook
            String.valueOf(Character.toChars(0x1f4d4)), // Notebook with Decorative Cover
            String.valueOf(Character.toChars(0x1f4d2)), // Ledger
            String.valueOf(Character.toChars(0x1f4da)), // Books
            String.valueOf(Character.toChars(0x1f4d6)), // Open Book
            String.valueOf(Character.toChars(0x1f516)), // Bookmark
            String.valueOf(Character.toChars(0x1f4db)), // Name Badge
            String.valueOf(Character.toChars(0x1f52c)), // Microscope
            String.valueOf(Character.toChars(0x1f52d)), // Telescope
            String.valueOf(Character.toChars(0x1f4f0)), // Newspaper
            String.valueOf(Character.toChars(0x1f3a8)), // Artist Palette
            String.valueOf(Character.toChars(0x1f3ac)), // Clapper Board
            String.valueOf(Character.toChars(0x1f3a4)), // Microphone
            String.valueOf(Character.toChars(0x1f3a7)), // Headphone
            String.valueOf(Character.toChars(0x1f3bc)), // Musical Score
            String.valueOf(Character.toChars(0x1f3b5)), // Musical Note
            String.valueOf(Character.toChars(0x1f3b6)), // Multiple Musical Notes
            String.valueOf(Character.toChars(0x1f3b9)), // Musical Keyboard
            String.valueOf(Character.toChars(0x1f3bb)), // Violin
            String.valueOf(Character.toChars(0x1f3ba)), // Trumpet
            String.valueOf(Character.toChars(0x1f3b7)), // Saxophone
            String.valueOf(Character.toChars(0x1f3b8)), // Guitar
            String.valueOf(Character.toChars(0x1f47e)), // Alien Monster
            String.valueOf(Character.toChars(0x1f3ae)), // Video Game
            String.valueOf(Character.toChars(0x1f0cf)), // Playing Card Black Joker
            String.valueOf(Character.toChars(0x1f3b4)), // Flower Playing Cards
            String.valueOf(Character.toChars(0x1f004)), // Mahjong Tile Red Dragon
            String.valueOf(Character.toChars(0x1f3b2)), // Game Die
            String.valueOf(Character.toChars(0x1f3af)), // Direct Hit
            String.valueOf(Character.toChars(0x1f3c8)), // American Football
            String.valueOf(Character.toChars(0x1f3c0)), // Basketball
            String.valueOf(Character.toChars(0x26bd)),  // Soccer Ball
            String.valueOf(Character.toChars(0x26be)),  // Baseball
            String.valueOf(Character.toChars(0x1f3be)), // Tennis
            String.valueOf(Character.toChars(0x1f3b1)), // Billiards
            String.valueOf(Character.toChars(0x1f3c9)), // Rugby Football
            String.valueOf(Character.toChars(0x1f3b3)), // Bowling
            String.valueOf(Character.toChars(0x26f3)),  // Flag in Hole
            String.valueOf(Character.toChars(0x1f6b5)), // Mountain Bicyclist
            String.valueOf(Character.toChars(0x1f6b4)), // Bicyclist
            String.valueOf(Character.toChars(0x1f3c1)), // Chequered Flag
            String.valueOf(Character.toChars(0x1f3c7)), // Horse Racing
            String.valueOf(Character.toChars(0x1f3c6)), // Trophy
            String.valueOf(Character.toChars(0x1f3bf)), // Ski and Ski Boot
            String.valueOf(Character.toChars(0x1f3c2)), // Snowboarder
            String.valueOf(Character.toChars(0x1f3ca)), // Swimmer
            String.valueOf(Character.toChars(0x1f3c4)), // Surfer
            String.valueOf(Character.toChars(0x1f3a3)), // Fishing Pole and Fish
            String.valueOf(Character.toChars(0x2615)),  // Hot Beverage
            String.valueOf(Character.toChars(0x1f375)), // Teacup without Handle
            String.valueOf(Character.toChars(0x1f376)), // Sake Bottle and Cup
            String.valueOf(Character.toChars(0x1f37c)), // Baby Bottle
            String.valueOf(Character.toChars(0x1f37a)), // Beer Mug
            String.valueOf(Character.toChars(0x1f37b)), // Clinking Beer Mugs
            String.valueOf(Character.toChars(0x1f378)), // Cocktail Glass
            String.valueOf(Character.toChars(0x1f379)), // Tropical Drink
            String.valueOf(Character.toChars(0x1f377)), // Wine Glass
            String.valueOf(Character.toChars(0x1f374)), // Fork and Knife
            String.valueOf(Character.toChars(0x1f355)), // Slice of Pizza
            String.valueOf(Character.toChars(0x1f354)), // Hamburger
            String.valueOf(Character.toChars(0x1f35f)), // French Fries
            String.valueOf(Character.toChars(0x1f357)), // Poultry Leg
            String.valueOf(Character.toChars(0x1f356)), // Meat on Bone
            String.valueOf(Character.toChars(0x1f35d)), // Spaghetti
            String.valueOf(Character.toChars(0x1f35b)), // Curry and Rice
            String.valueOf(Character.toChars(0x1f364)), // Fried Shrimp
            String.valueOf(Character.toChars(0x1f371)), // Bento Box
            String.valueOf(Character.toChars(0x1f363)), // Sushi
            String.valueOf(Character.toChars(0x1f365)), // Fish Cake with Swirl Design
            String.valueOf(Character.toChars(0x1f359)), // Rice Ball
            String.valueOf(Character.toChars(0x1f358)), // Rice Cracker
            String.valueOf(Character.toChars(0x1f35a)), // Cooked Rice
            String.valueOf(Character.toChars(0x1f35c)), // Steaming Bowl
            String.valueOf(Character.toChars(0x1f372)), // Pot of Food
            String.valueOf(Character.toChars(0x1f362)), // Oden
            String.valueOf(Character.toChars(0x1f361)), // Dango
            String.valueOf(Character.toChars(0x1f373)), // Cooking
            String.valueOf(Character.toChars(0x1f35e)), // Bread
            String.valueOf(Character.toChars(0x1f369)), // Doughnut
            String.valueOf(Character.toChars(0x1f36e)), // Custard
            String.valueOf(Character.toChars(0x1f366)), // Soft Ice Cream
            String.valueOf(Character.toChars(0x1f368)), // Ice Cream
            String.valueOf(Character.toChars(0x1f367)), // Shaved Ice
            String.valueOf(Character.toChars(0x1f382)), // Birthday Cake
            String.valueOf(Character.toChars(0x1f370)), // Shortcake
            String.valueOf(Character.toChars(0x1f36a)), // Cookie
            String.valueOf(Character.toChars(0x1f36b)), // Chocolate Bar
            String.valueOf(Character.toChars(0x1f36c)), // Candy
            String.valueOf(Character.toChars(0x1f36d)), // Lollipop
            String.valueOf(Character.toChars(0x1f36f)), // Honey Pot
            String.valueOf(Character.toChars(0x1f34e)), // Red Apple
            String.valueOf(Character.toChars(0x1f34f)), // Green Apple
            String.valueOf(Character.toChars(0x1f34a)), // Tangerine
            String.valueOf(Character.toChars(0x1f34b)), // Lemon
            String.valueOf(Character.toChars(0x1f352)), // Cherries
            String.valueOf(Character.toChars(0x1f347)), // Grapes
            String.valueOf(Character.toChars(0x1f349)), // Watermelon
            String.valueOf(Character.toChars(0x1f353)), // Strawberry
            String.valueOf(Character.toChars(0x1f351)), // Peach
            String.valueOf(Character.toChars(0x1f348)), // Melon
            String.valueOf(Character.toChars(0x1f34c)), // Banana
            String.valueOf(Character.toChars(0x1f350)), // Pear
            String.valueOf(Character.toChars(0x1f34d)), // Pineapple
            String.valueOf(Character.toChars(0x1f360)), // Roasted Sweet Potato
            String.valueOf(Character.toChars(0x1f346)), // Aubergine
            String.valueOf(Character.toChars(0x1f345)), // Tomato
            String.valueOf(Character.toChars(0x1f33d)), // Ear of Maize
    };
}
