package br.com.prinotra.biotrigo.features.cultivars.models

import br.com.prinotra.biotrigo.base.main.models.TextContent
import br.com.prinotra.biotrigo.base.main.models.Video
import br.com.prinotra.biotrigo.features.diseases.models.Disease

/**
 * Cultivar
 */
data class Cultivar(var id: Int,
                    var title: String,
                    var subtitle: String?,
                    var descripton: String,
                    var image: String,
                    var imageCropped:String,
                    var characteristics: List<Characteristic>,
                    var qualities: List<Quality>,
                    var highlights: ArrayList<ArrayList<TextContent>>,
                    var suggestions: ArrayList<ArrayList<TextContent>>,
                    var vcuMap: String,
                    var vcuNote: ArrayList<ArrayList<TextContent>>,
                    var vcuRegions: List<VCURegion>,
                    var diseases: List<Disease>,
                    var nematodes: List<Nematode>,
                    var videos: List<Video>,
                    var yieldResults: List<YieldResult>,
                    var relatedCultivars: List<Int>,
                    var imageNewRelease: String,
                    var url: String)
