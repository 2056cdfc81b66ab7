/*
 * A Spring Batch ItemProcessor mapping MigracionFuncionarioPerfilDTO to the same type; returning
 * null filters an item out of the chunk.
 */
package ec.com.smx.corpv2.gestor;

import ec.com.smx.corpv2.dto.MigracionFuncionarioPerfilDTO;

import org.springframework.batch.item.ItemProcessor;

public interface IValidacionMigracionPerfilGestor extends ItemProcessor<MigracionFuncionarioPerfilDTO,MigracionFuncionarioPerfilDTO> {

	

}
