/*
 * Spring Batch writer contract for MigracionFuncionarioPerfilDTO chunks; its only method is the
 * inherited write.
 */
package ec.com.smx.corpv2.gestor;

import ec.com.smx.corpv2.dto.MigracionFuncionarioPerfilDTO;

import org.springframework.batch.item.ItemWriter;

public interface IMigracionFuncionarioPerfilEjecutorSPsGestor extends ItemWriter<MigracionFuncionarioPerfilDTO> {

}
