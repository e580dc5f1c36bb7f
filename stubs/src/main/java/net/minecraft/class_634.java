// Stand-in for the client's connection to the server (class_634): a chat message is printed as sent.
package net.minecraft;

public class class_634 {
    public void method_45729(String message) {
        System.out.println("chat: " + message);
    }
}
