package br.com.prinotra.biotrigo.features.calculator.models

/**
 * A row of the results list, which holds CalculatorResult values.
 */
typealias CalculatorResultData = CalculatorResult
