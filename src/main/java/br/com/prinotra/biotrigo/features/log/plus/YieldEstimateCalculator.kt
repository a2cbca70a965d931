/*
 * Mirrors SeedingDensityCalculator with the same four cases, each mapped to its own fixed LogValue
 * code with a null second argument.
 */
package br.com.prinotra.biotrigo.features.log.plus

enum class YieldEstimateCalculator: AnyLogValue {
    // Montar codigos
    didAppear,
    yieldEstimate,
    calculateResult,
    commodityChanged;

    override val value: LogValue get() {
        return when (this) {
            didAppear -> LogValue("Cal_r", null)
            yieldEstimate -> LogValue("log_calc_yield", null)
            calculateResult -> LogValue("Cal_r_Res", null)
            commodityChanged -> LogValue("Cal_r_cc", null)
        }
    }
}
