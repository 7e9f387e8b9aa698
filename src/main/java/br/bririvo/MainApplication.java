/*
 * Sets up process-wide configuration when the app starts. It maps the build's flavor string to a
 * Brand and records the WebView user agent. It makes sure an install id exists in the preferences
 * file used by Flutter's shared_preferences plugin, and on API 24 and above it registers a
 * default-network callback. The static AppConfig fields are written before super.onCreate() runs,
 * so code that reads them after the application is created finds them set, while the network
 * callback is only registered afterwards.
 */
package br.bririvo;

import android.app.Application;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Build;
import android.webkit.WebView;

import brand.Brand;

import config.AppConfig;

import java.util.UUID;

import network.WifiNetworkCallback;

public final class MainApplication extends Application {
    @Override
    public final void onCreate() {
        // Resolved from the resources of the current build flavor. The switch below compares it
        // exactly and case-sensitively, so a value that differs only in case from a listed name
        // takes the default branch.
        String flavor = getString(R.string.flavor);

        Brand brand;
        // Each case maps one flavor string to the Brand constant of the same spelling. The mapping
        // is kept by hand, so a renamed constant or a changed resource value must be updated on
        // both sides to keep the pairing.
        switch (flavor) {
            case "bririvo":                brand = Brand.bririvo;                break;
            case "rnCard":                   brand = Brand.rnCard;                   break;
            case "cartaoRioGrande":          brand = Brand.cartaoRioGrande;          break;
            case "metroCard":                brand = Brand.metroCard;                break;
            case "sogilLinhas":              brand = Brand.sogilLinhas;              break;
            case "levaCaruaru":              brand = Brand.levaCaruaru;              break;
            case "jmBus":                    brand = Brand.jmBus;                    break;
            case "pegFacil":                 brand = Brand.pegFacil;                 break;
            case "moov":                     brand = Brand.moov;                     break;
            case "bus2":                     brand = Brand.bus2;                     break;
            case "noPonto":                  brand = Brand.noPonto;                  break;
            case "busu":                     brand = Brand.busu;                     break;
            case "amtu":                     brand = Brand.amtu;                     break;
            case "inovaBus":                 brand = Brand.inovaBus;                 break;
            case "onibusBauru":              brand = Brand.onibusBauru;              break;
            case "sigaAtlantico":            brand = Brand.sigaAtlantico;            break;
            case "sigaBus":                  brand = Brand.sigaBus;                  break;
            case "triar":                    brand = Brand.triar;                    break;
            case "vinsa":                    brand = Brand.vinsa;                    break;
            case "vrBus":                    brand = Brand.vrBus;                    break;
            case "vemDeOnibus":              brand = Brand.vemDeOnibus;              break;
            case "dfNoPonto":                brand = Brand.dfNoPonto;                break;
            case "votuBus":                  brand = Brand.votuBus;                  break;
            case "salineira":                brand = Brand.salineira;                break;
            case "saoJoseBus":               brand = Brand.saoJoseBus;               break;
            case "tupi":                     brand = Brand.tupi;                     break;
            case "floraMar":                 brand = Brand.floraMar;                 break;
            case "til":                      brand = Brand.til;                      break;
            case "tri":                      brand = Brand.tri;                      break;
            case "vcb":                      brand = Brand.vcb;                      break;
            case "vcg":                      brand = Brand.vcg;                      break;
            case "vem":                      brand = Brand.vem;                      break;
            case "sgBus":                    brand = Brand.sgBus;                    break;
            case "vouDeOnibusTCCC":          brand = Brand.vouDeOnibusTCCC;          break;
            case "mobiTere":                 brand = Brand.mobiTere;                 break;
            case "realidade":                brand = Brand.realidade;                break;
            case "autoColetivoCacador":      brand = Brand.autoColetivoCacador;      break;
            case "udiBus":                   brand = Brand.udiBus;                   break;
            case "santaTeresinha":           brand = Brand.santaTeresinha;           break;
            case "tupa":                     brand = Brand.tupa;                     break;
            case "empresaSantaCruz":         brand = Brand.empresaSantaCruz;         break;
            case "appBus":                   brand = Brand.appBus;                   break;
            case "valeSim":                  brand = Brand.valeSim;                  break;
            case "sou":                      brand = Brand.sou;                      break;
            case "bcBus":                    brand = Brand.bcBus;                    break;
            case "cadeMeuOnibus":            brand = Brand.cadeMeuOnibus;            break;
            case "vmPlus":                   brand = Brand.vmPlus;                   break;
            case "integraCanaa":             brand = Brand.integraCanaa;             break;
            case "clicaBus":                 brand = Brand.clicaBus;                 break;
            case "cliveBus":                 brand = Brand.cliveBus;                 break;
            case "cidadeParaiso":            brand = Brand.cidadeParaiso;            break;
            case "smartMob":                 brand = Brand.smartMob;                 break;
            case "tioLajeado":               brand = Brand.tioLajeado;               break;
            case "praiana":                  brand = Brand.praiana;                  break;
            case "paradaOnline":             brand = Brand.paradaOnline;             break;
            case "movPaulinia":              brand = Brand.movPaulinia;              break;
            case "paratyIgualitario":        brand = Brand.paratyIgualitario;        break;
            case "vouDeOnibusApucarana":     brand = Brand.vouDeOnibusApucarana;     break;
            case "fabriFacil":               brand = Brand.fabriFacil;               break;
            case "nossoBrusque":             brand = Brand.nossoBrusque;             break;
            case "bluMob":                   brand = Brand.bluMob;                   break;
            case "floripaNoPonto":           brand = Brand.floripaNoPonto;           break;
            case "translocave":              brand = Brand.translocave;              break;
            case "meuBuse":                  brand = Brand.meuBuse;                  break;
            case "metroPi":                  brand = Brand.metroPi;                  break;
            case "moovItaqua":               brand = Brand.moovItaqua;               break;
            case "viacaoFalcao":             brand = Brand.viacaoFalcao;             break;
            case "viacaoReal":               brand = Brand.viacaoReal;               break;
            case "kdeBus":                   brand = Brand.kdeBus;                   break;
            case "busaoLegal":               brand = Brand.busaoLegal;               break;
            case "busaoNaMao":               brand = Brand.busaoNaMao;               break;
            case "mobiCg":                   brand = Brand.mobiCg;                   break;
            case "movItu":                   brand = Brand.movItu;                   break;
            case "transBm":                  brand = Brand.transBm;                  break;
            case "jaraguaTem":               brand = Brand.jaraguaTem;               break;
            case "rigrasBus":                brand = Brand.rigrasBus;                break;
            case "bemPinda":                 brand = Brand.bemPinda;                 break;
            case "otimoBh":                  brand = Brand.otimoBh;                  break;
            case "caxiasUrbano":             brand = Brand.caxiasUrbano;             break;
            case "grandeLondrina":           brand = Brand.grandeLondrina;           break;
            // An unknown or misspelled flavor falls back to bririvo with no error. A new flavor
            // needs its own case here, or it silently runs as that brand.
            default:                         brand = Brand.bririvo;                break;
        }
        // The sender id is read but not stored.
        this.getString(R.string.sender_id);
        // Stored statically for later readers in the process. It is assigned before
        // super.onCreate() so the brand is set early in startup.
        AppConfig.brand = brand;
        // A throwaway WebView is built only to read its default user agent string. Creating it
        // loads the WebView implementation on the main thread during startup, and the instance is
        // not kept after this line.
        AppConfig.userAgent = new WebView(this).getSettings().getUserAgentString();

        // Creates an install id once, stored under the "flutter." prefix of FlutterSharedPreferences.
        SharedPreferences sharedPreferences = getSharedPreferences("FlutterSharedPreferences", MODE_PRIVATE);
        // The id is stored under AppConfig.installIdKey plus the "flutter." prefix. The same
        // concatenation is used for the read and the write, so both always touch one entry.
        String key = AppConfig.installIdKey;
        String installId = sharedPreferences.getString("flutter.".concat(key), null);
        // A missing value and an empty string both count as absent and lead to a new random UUID.
        // An existing non-empty id is left untouched, so it stays stable across launches until the
        // app's data is cleared.
        if (installId == null || installId.length() == 0) {
            String newInstallId = UUID.randomUUID().toString();
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("flutter.".concat(key), newInstallId);
            // apply writes to disk asynchronously, but later reads through this SharedPreferences
            // instance see the new value at once, so readers in the same process find the id
            // immediately.
            editor.apply();
        }
        // Called only after the brand, user agent and install id are in place. Any setup done by
        // the superclass therefore runs with that state already available.
        super.onCreate();

        // registerDefaultNetworkCallback exists only from API 24, so devices below it skip network
        // monitoring entirely and no callback is created for them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ConnectivityManager connectivityManager = getSystemService(ConnectivityManager.class);
            // The callback is constructed with the application and the integer 1. It is registered
            // for the rest of the process, and no unregister call follows.
            WifiNetworkCallback callback = new WifiNetworkCallback(this, 1);
            connectivityManager.registerDefaultNetworkCallback(callback);
        }
    }
}
