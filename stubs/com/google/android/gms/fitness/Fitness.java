// Stand-in for Google Fit's Fitness entry point (not served): real Api objects and plain clients with no Play Services behind them.
package com.google.android.gms.fitness;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.IAccountAccessor;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Set;

public class Fitness {

    public static final Api<Api.ApiOptions.NoOptions> SESSIONS_API = newApi("Fitness.SESSIONS_API");
    public static final Api<Api.ApiOptions.NoOptions> HISTORY_API = newApi("Fitness.HISTORY_API");

    /**
     * Both client getters ignore the activity and the account and return plain stub clients with
     * no Play Services behind them.
     */
    public static ConfigClient getConfigClient(Activity activity, GoogleSignInAccount account) {
        return new ConfigClient();
    }

    public static SessionsClient getSessionsClient(Activity activity, GoogleSignInAccount account) {
        return new SessionsClient();
    }

    // GoogleApiClient.Builder.build() asks every added Api for a client; this one never connects.
    private static Api<Api.ApiOptions.NoOptions> newApi(String name) {
        Api.AbstractClientBuilder<FitClient, Api.ApiOptions.NoOptions> builder =
                new Api.AbstractClientBuilder<FitClient, Api.ApiOptions.NoOptions>() {
                    @Override
                    public FitClient buildClient(Context context, Looper looper, ClientSettings settings,
                                                 Api.ApiOptions.NoOptions options,
                                                 GoogleApiClient.ConnectionCallbacks callbacks,
                                                 GoogleApiClient.OnConnectionFailedListener failedListener) {
                        return new FitClient();
                    }
                };
        return new Api<>(name, builder, new Api.ClientKey<FitClient>());
    }

    private static class FitClient implements Api.Client {
        /**
         * The callbacks passed to connect are dropped unused, so a caller waiting on them hears of
         * neither success nor failure.
         */
        @Override public void connect(BaseGmsClient.ConnectionProgressReportCallbacks callbacks) { }
        @Override public void disconnect() { }
        @Override public boolean isConnected() { return false; }
        @Override public boolean isConnecting() { return false; }
        @Override public void getRemoteService(IAccountAccessor accessor, Set<Scope> scopes) { }
        @Override public boolean requiresSignIn() { return false; }
        @Override public void onUserSignOut(BaseGmsClient.SignOutCallbacks callbacks) { }
        @Override public boolean requiresAccount() { return false; }
        @Override public boolean requiresGooglePlayServices() { return true; }
        @Override public boolean providesSignIn() { return false; }
        @Override public Intent getSignInIntent() { return null; }
        @Override public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) { }
        @Override public IBinder getServiceBrokerBinder() { return null; }
        @Override public Feature[] getRequiredFeatures() { return new Feature[0]; }
        @Override public String getEndpointPackageName() { return "com.google.android.gms"; }
        @Override public int getMinApkVersion() { return 0; }
        @Override public Feature[] getAvailableFeatures() { return new Feature[0]; }
    }
}
