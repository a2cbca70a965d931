/*
 * Maps each seeding-density calculator event to its own fixed LogValue code with a null second
 * argument, so callers can pass the enum case wherever AnyLogValue is expected.
 */
package br.com.prinotra.biotrigo.features.log.plus

enum class SeedingDensityCalculator: AnyLogValue {
    // Montar códigos
    didAppear,
    seedingDensity,
    calculateResult,
    commodityChanged;

    override val value: LogValue get() {
        return when (this) {
            didAppear -> LogValue("Cal_d", null)
            seedingDensity -> LogValue("log_calc_density" , null)
            calculateResult -> LogValue("Cal_d_Res", null)
            commodityChanged -> LogValue("Cal_d_cc", null)
        }
    }
}
