/*
 * Names the brands the app can run as; AppConfig.brand holds one of them, bririvo until it is
 * changed.
 */
package brand;

/** The white-label brands; each build flavor string names one. */
public enum Brand {
    /**
     * The push job passes name() as its topic, so renaming a constant changes the topic string
     * given to TopicSocketClient.
     */
    bririvo, rnCard, cartaoRioGrande, metroCard, sogilLinhas, levaCaruaru, jmBus, pegFacil,
    moov, bus2, noPonto, busu, amtu, inovaBus, onibusBauru, sigaAtlantico,
    sigaBus, triar, vinsa, vrBus, vemDeOnibus, dfNoPonto, votuBus, salineira,
    saoJoseBus, tupi, floraMar, til, tri, vcb, vcg, vem,
    sgBus, vouDeOnibusTCCC, mobiTere, realidade, autoColetivoCacador, udiBus, santaTeresinha, tupa,
    empresaSantaCruz, appBus, valeSim, sou, bcBus, cadeMeuOnibus, vmPlus, integraCanaa,
    clicaBus, cliveBus, cidadeParaiso, smartMob, tioLajeado, praiana, paradaOnline, movPaulinia,
    paratyIgualitario, vouDeOnibusApucarana, fabriFacil, nossoBrusque, bluMob, floripaNoPonto, translocave, meuBuse,
    metroPi, moovItaqua, viacaoFalcao, viacaoReal, kdeBus, busaoLegal, busaoNaMao, mobiCg,
    movItu, transBm, jaraguaTem, rigrasBus, bemPinda, otimoBh, caxiasUrbano, grandeLondrina
}
