/*
 * Batch step that runs once and moves the file named by the rutaArchivo job parameter into a
 * Procesados folder beside it, adding a timestamp to the name so files from repeated runs do not
 * collide. If the file is absent nothing happens, and the step reports finished either way.
 */
package ec.com.smx.corpv2.gestor.impl;

import ec.com.smx.corpv2.gestor.IPostMigracionPerfilGestor;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.springframework.batch.core.StepContribution;
import org.springframework.batch.core.scope.context.ChunkContext;
import org.springframework.batch.repeat.RepeatStatus;

public class PostMigracionPerfilGestor implements IPostMigracionPerfilGestor {
	
	private DateFormat formatter;
	
	public PostMigracionPerfilGestor(){
		formatter = new SimpleDateFormat("yyyyMMddHHmmss");
	}

	@Override
	public RepeatStatus execute(StepContribution stepContribution, ChunkContext chunkContext) throws Exception {
		String rutaArchivo = String.valueOf(chunkContext.getStepContext().getJobParameters().get("rutaArchivo"));
		File archivoMigrado = new File(rutaArchivo);
		
		if(archivoMigrado.exists()) {
			String nombreCarpetaArchivosProcesados = "Procesados";
			File carpetaProcesoMigracion = new File(
					archivoMigrado.getParent(),
					nombreCarpetaArchivosProcesados);
			
			if(!carpetaProcesoMigracion.exists()) {
				carpetaProcesoMigracion.mkdir();
			}
			
			// For a file named datos.csv this gives datos, then the 14-digit year-to-second
			// timestamp, then .csv; a name with no extension ends in a bare dot.
			String nombreArchivoProcesado = FilenameUtils.getBaseName(archivoMigrado.getName())
					+ formatter.format(new Date()) + "."  + FilenameUtils.getExtension(archivoMigrado.getName());
			File archivoProcesado = new File(carpetaProcesoMigracion, nombreArchivoProcesado);
			FileUtils.moveFile(archivoMigrado, archivoProcesado);
		}
		return RepeatStatus.FINISHED;
	}

}
