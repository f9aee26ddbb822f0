// Stand-in for the Instamojo payment library's result listener (the payment service is not to be
// had here).
package instamojo.library;

public interface InstapayListener {

    void onSuccess(String response);

    void onFailure(int code, String reason);
}
