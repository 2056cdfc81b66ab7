/*
 * A Spring Batch ItemWriter typed to MigracionFuncionarioPerfilDTO; the step passes it each chunk
 * of items to write.
 */
package ec.com.smx.corpv2.gestor;

import ec.com.smx.corpv2.dto.MigracionFuncionarioPerfilDTO;

import org.springframework.batch.item.ItemWriter;

public interface IPreAlmacenamientoMigracionFuncionarioPerfilGestor extends ItemWriter<MigracionFuncionarioPerfilDTO>{

}
