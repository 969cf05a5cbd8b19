package com.brinenia.arabickeyboard;

/**
 * Holds the people emoji set (faces, then people, then body parts and clothing) as a flat array of
 * strings, in the same form as Nature, Objects and Symbols.
 */
public class People {

    public static final String DATA[] = {
        String.valueOf(Character.toChars(0x1f600)), // Grinning Face
        String.valueOf(Character.toChars(0x1f601)), // Grinning Face With Smiling Eyes
        String.valueOf(Character.toChars(0x1f602)), // Face With Tears Of Joy
        String.valueOf(Character.toChars(0x1f603)), // Smiling Face With Open Mouth
        String.valueOf(Character.toChars(0x1f604)), // Smiling Face With Open Mouth And Smiling Eyes
        String.valueOf(Character.toChars(0x1f605)), // Smiling Face With Open Mouth And Cold Sweat
        String.valueOf(Character.toChars(0x1f606)), // Smiling Face With Open Mouth And Tightly-Closed Eyes
        String.valueOf(Character.toChars(0x1f607)), // Smiling Face With Halo
        String.valueOf(Character.toChars(0x1f608)), // Smiling Face With Horns
        String.valueOf(Character.toChars(0x1f609)), // Winking Face
        String.valueOf(Character.toChars(0x1f60a)), // Smiling Face With Smiling Eyes
        String.valueOf(Character.toChars(0x1f60b)), // Face Savouring Delicious Food
        String.valueOf(Character.toChars(0x1f60c)), // Relieved Face
        String.valueOf(Character.toChars(0x1f60d)), // Smiling Face With Heart-Shaped Eyes
        String.valueOf(Character.toChars(0x1f60e)), // Smiling Face With Sunglasses
        String.valueOf(Character.toChars(0x1f60f)), // Smirking Face
        String.valueOf(Character.toChars(0x1f610)), // Neutral Face
        String.valueOf(Character.toChars(0x1f611)), // Expressionless Face
        String.valueOf(Character.toChars(0x1f612)), // Unamused Face
        String.valueOf(Character.toChars(0x1f613)), // Face With Cold Sweat
        String.valueOf(Character.toChars(0x1f614)), // Pensive Face
        String.valueOf(Character.toChars(0x1f615)), // Confused Face
        String.valueOf(Character.toChars(0x1f616)), // Confounded Face
        String.valueOf(Character.toChars(0x1f617)), // Kissing Face
        String.valueOf(Character.toChars(0x1f618)), // Face Throwing A Kiss
        String.valueOf(Character.toChars(0x1f619)), // Kissing Face With Smiling Eyes
        String.valueOf(Character.toChars(0x1f61a)), // Kissing Face With Closed Eyes
        String.valueOf(Character.toChars(0x1f61b)), // Face With Stuck-Out Tongue
        String.valueOf(Character.toChars(0x1f61c)), // Face With Stuck-Out Tongue And Winking Eye
        String.valueOf(Character.toChars(0x1f61d)), // Face With Stuck-Out Tongue And Tightly-Closed Eyes
        String.valueOf(Character.toChars(0x1f61e)), // Disappointed Face
        String.valueOf(Character.toChars(0x1f61f)), // Worried Face
        String.valueOf(Character.toChars(0x1f620)), // Angry Face
        String.valueOf(Character.toChars(0x1f621)), // Pouting Face
        String.valueOf(Character.toChars(0x1f622)), // Crying Face
        String.valueOf(Character.toChars(0x1f623)), // Persevering Face
        String.valueOf(Character.toChars(0x1f624)), // Face With Look Of Triumph
        String.valueOf(Character.toChars(0x1f625)), // Disappointed But Relieved Face
        String.valueOf(Character.toChars(0x1f626)), // Frowning Face With Open Mouth
        String.valueOf(Character.toChars(0x1f627)), // Anguished Face
        String.valueOf(Character.toChars(0x1f628)), // Fearful Face
        String.valueOf(Character.toChars(0x1f629)), // Weary Face
        String.valueOf(Character.toChars(0x1f62a)), // Sleepy Face
        String.valueOf(Character.toChars(0x1f62b)), // Tired Face
        String.valueOf(Character.toChars(0x1f62c)), // Grimacing Face
        String.valueOf(Character.toChars(0x1f62d)), // Loudly Crying Face
        String.valueOf(Character.toChars(0x1f62e)), // Face With Open Mouth
        String.valueOf(Character.toChars(0x1f62f)), // Hushed Face
        String.valueOf(Character.toChars(0x1f630)), // Face With Open Mouth And Cold Sweat
        String.valueOf(Character.toChars(0x1f631)), // Face Screaming In Fear
        String.valueOf(Character.toChars(0x1f632)), // Astonished Face
        String.valueOf(Character.toChars(0x1f633)), // Flushed Face
        String.valueOf(Character.toChars(0x1f634)), // Sleeping Face
        String.valueOf(Character.toChars(0x1f635)), // Dizzy Face
        String.valueOf(Character.toChars(0x1f636)), // Face Without Mouth
        String.valueOf(Character.toChars(0x1f637)), // Face With Medical Mask
        String.valueOf(Character.toChars(0x1f638)), // Grinning Cat Face With Smiling Eyes
        String.valueOf(Character.toChars(0x1f639)), // Cat Face With Tears Of Joy
        String.valueOf(Character.toChars(0x1f63a)), // Smiling Cat Face With Open Mouth
        String.valueOf(Character.toChars(0x1f63b)), // Smiling Cat Face With Heart-Shaped Eyes
        String.valueOf(Character.toChars(0x1f63c)), // Cat Face With Wry Smile
        String.valueOf(Character.toChars(0x1f63d)), // Kissing Cat Face With Closed Eyes
        String.valueOf(Character.toChars(0x1f63e)), // Pouting Cat Face
        String.valueOf(Character.toChars(0x1f63f)), // Crying Cat Face
        String.valueOf(Character.toChars(0x1f640)), // Weary Cat Face
        String.valueOf(Character.toChars(0x1f641)), // Slightly Frowning Face
        String.valueOf(Character.toChars(0x1f642)), // Slightly Smiling Face
        String.valueOf(Character.toChars(0x1f643)), // Upside-Down Face
        String.valueOf(Character.toChars(0x1f644)), // Face With Rolling Eyes

        String.valueOf(Character.toChars(0x1f466)), // Boy
        String.valueOf(Character.toChars(0x1f467)), // Girl
        String.valueOf(Character.toChars(0x1f468)), // Man
        String.valueOf(Character.toChars(0x1f469)), // Woman

        String.valueOf(Character.toChars(0x1f46e)), // Police Officer
        String.valueOf(Character.toChars(0x1f471)), // Person With Blond Hair
        String.valueOf(Character.toChars(0x1f472)), // Man With Gua Pi Mao
        String.valueOf(Character.toChars(0x1f473)), // Man With Turban
        String.valueOf(Character.toChars(0x1f474)), // Older Man
        String.valueOf(Character.toChars(0x1f475)), // Older Woman
        String.valueOf(Character.toChars(0x1f476)), // Baby
        String.valueOf(Character.toChars(0x1f477)), // Construction Worker
        String.valueOf(Character.toChars(0x1f478)), // Princess
        String.valueOf(Character.toChars(0x1f47c)), // Baby Angel

        String.valueOf(Character.toChars(0x1f440)), // Eyes
        String.valueOf(Character.toChars(0x1f441)), // Eye
        String.valueOf(Character.toChars(0x1f442)), // Ear
        String.valueOf(Character.toChars(0x1f443)), // Nose
        String.valueOf(Character.toChars(0x1f444)), // Mouth
        String.valueOf(Character.toChars(0x1f445)), // Tongue
        String.valueOf(Character.toChars(0x1f446)), // White Up Pointing Backhand Index
        String.valueOf(Character.toChars(0x1f447)), // White Down Pointing Backhand Index
        String.valueOf(Character.toChars(0x1f448)), // White Left Pointing Backhand Index
        String.valueOf(Character.toChars(0x1f449)), // White Right Pointing Backhand Index
        String.valueOf(Character.toChars(0x1f44a)), // Fisted Hand Sign
        String.valueOf(Character.toChars(0x1f44b)), // Waving Hand Sign
        String.valueOf(Character.toChars(0x1f44c)), // Ok Hand Sign
        String.valueOf(Character.toChars(0x1f44d)), // Thumbs Up Sign
        String.valueOf(Character.toChars(0x1f44e)), // Thumbs Down Sign
        String.valueOf(Character.toChars(0x1f44f)), // Clapping Hands Sign
        String.valueOf(Character.toChars(0x1f450)), // Open Hands Sign
    };
}
