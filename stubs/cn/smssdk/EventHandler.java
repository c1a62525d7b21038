// Stand-in for Mob SMSSDK (an SMS service): only the members this app calls.
package cn.smssdk;

public class EventHandler {
    public void afterEvent(int event, int result, Object data) {
    }
}
