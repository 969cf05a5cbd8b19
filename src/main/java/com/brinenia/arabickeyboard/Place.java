package com.brinenia.arabickeyboard;

/**
 * Holds the travel and places emoji set (vehicles and transport, then buildings and landmarks) as a
 * flat array of strings, in the same form as Nature, Objects and Symbols.
 */
public class Place {

    public static final String DATA[] = {
        String.valueOf(Character.toChars(0x1f680)), // Rocket
        String.valueOf(Character.toChars(0x1f681)), // Helicopter
        String.valueOf(Character.toChars(0x1f682)), // Steam Locomotive
        String.valueOf(Character.toChars(0x1f683)), // Railway Car
        String.valueOf(Character.toChars(0x1f684)), // High-Speed Train
        String.valueOf(Character.toChars(0x1f685)), // High-Speed Train With Bullet Nose
        String.valueOf(Character.toChars(0x1f686)), // Train
        String.valueOf(Character.toChars(0x1f687)), // Metro
        String.valueOf(Character.toChars(0x1f688)), // Light Rail
        String.valueOf(Character.toChars(0x1f689)), // Station
        String.valueOf(Character.toChars(0x1f68a)), // Tram
        String.valueOf(Character.toChars(0x1f68b)), // Tram Car
        String.valueOf(Character.toChars(0x1f68c)), // Bus
        String.valueOf(Character.toChars(0x1f68d)), // Oncoming Bus
        String.valueOf(Character.toChars(0x1f68e)), // Trolleybus
        String.valueOf(Character.toChars(0x1f68f)), // Bus Stop
        String.valueOf(Character.toChars(0x1f690)), // Minibus
        String.valueOf(Character.toChars(0x1f691)), // Ambulance
        String.valueOf(Character.toChars(0x1f692)), // Fire Engine
        String.valueOf(Character.toChars(0x1f693)), // Police Car
        String.valueOf(Character.toChars(0x1f694)), // Oncoming Police Car
        String.valueOf(Character.toChars(0x1f695)), // Taxi
        String.valueOf(Character.toChars(0x1f696)), // Oncoming Taxi
        String.valueOf(Character.toChars(0x1f697)), // Automobile
        String.valueOf(Character.toChars(0x1f698)), // Oncoming Automobile
        String.valueOf(Character.toChars(0x1f699)), // Recreational Vehicle
        String.valueOf(Character.toChars(0x1f69a)), // Delivery Truck
        String.valueOf(Character.toChars(0x1f69b)), // Articulated Lorry
        String.valueOf(Character.toChars(0x1f69c)), // Tractor
        String.valueOf(Character.toChars(0x1f69d)), // Monorail
        String.valueOf(Character.toChars(0x1f69e)), // Mountain Railway
        String.valueOf(Character.toChars(0x1f69f)), // Suspension Railway
        String.valueOf(Character.toChars(0x1f6a0)), // Mountain Cableway
        String.valueOf(Character.toChars(0x1f6a1)), // Aerial Tramway
        String.valueOf(Character.toChars(0x1f6a2)), // Ship
        String.valueOf(Character.toChars(0x1f6a3)), // Rowboat
        String.valueOf(Character.toChars(0x1f6a4)), // Speedboat

        String.valueOf(Character.toChars(0x1f3e0)), // House Building
        String.valueOf(Character.toChars(0x1f3e1)), // House With Garden
        String.valueOf(Character.toChars(0x1f3e2)), // Office Building
        String.valueOf(Character.toChars(0x1f3e3)), // Japanese Post Office
        String.valueOf(Character.toChars(0x1f3e5)), // Hospital
        String.valueOf(Character.toChars(0x1f3e6)), // Bank
        String.valueOf(Character.toChars(0x1f3e8)), // Hotel
        String.valueOf(Character.toChars(0x1f3e9)), // Love Hotel
        String.valueOf(Character.toChars(0x1f3ea)), // Convenience Store
        String.valueOf(Character.toChars(0x1f3eb)), // School
        String.valueOf(Character.toChars(0x1f3ec)), // Department Store
        String.valueOf(Character.toChars(0x1f3ed)), // Factory
        String.valueOf(Character.toChars(0x1f3ef)), // Japanese Castle
        String.valueOf(Character.toChars(0x1f3f0)), // European Castle
        String.valueOf(Character.toChars(0x26ea)), // Church
        String.valueOf(Character.toChars(0x26f2)), // Fountain
        String.valueOf(Character.toChars(0x26fa)), // Tent
        String.valueOf(Character.toChars(0x26fd)), // Fuel Pump
        String.valueOf(Character.toChars(0x1f5fb)), // Mount Fuji
        String.valueOf(Character.toChars(0x1f5fc)), // Tokyo Tower
        String.valueOf(Character.toChars(0x1f5fd)), // Statue Of Liberty
        String.valueOf(Character.toChars(0x1f5fe)), // Silhouette Of Japan
        String.valueOf(Character.toChars(0x1f5ff)), // Moyai
    };
}
