/*
 * Maps each detail key to a fixed integer and back. getKey checks the constants in declaration
 * order and returns KEY_CONTENT for any integer that matches none of them.
 */
package net.brarador.tuvihangngay.enums;

public enum KEY_TYPE_DETAIL {
    KEY_CONTENT(0),
    KEY_UNG_DUNG_HAY(1),
    KEY_HEADER(2);

    private int value;


    KEY_TYPE_DETAIL(int value) {
        this.value = value;
    }

    public static KEY_TYPE_DETAIL getKey(int value) {
        int length = values().length;
        for (int i = 0; i < length; i++) {
            if (value == values()[i].getValue()) {
                return values()[i];
            }
        }
        return KEY_CONTENT;
    }

    public int getValue() {
        return value;
    }
}
