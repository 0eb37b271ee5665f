// Stand-in for the Octopus data-authorisation SDK's result callback (no registry serves that SDK).
package cn.fraudmetrix.octopus.aspirit.main;

public interface OctopusTaskCallBack {
    /**
     * code 0 means the user authorised; data is then the task id.
     */
    void onCallBack(int code, String data);
}
