/*
 * Plain enums naming recharge acquirers, payment ways, card companies, login kinds and watch
 * modes, with no data or behavior.
 */
package recharge

enum class AcquirerType { MAXI_PAGO, AXIS, SIGO, EUCARD }

enum class PaymentWayType { ALL, PIX, CREDIT_CARD }

enum class RechargeCompanyType { DATAPROM, TRANSDATA, PRODATA, EMPRESA1 }

enum class RechargeLoginType { ID_CARD, USER_PSWD, CPF_CARD, CPF_ID }

enum class WatchType { RECHARGE, ALL, NONE, HISTORY }
