package ec.com.smx.corpv2.gestor;

import ec.com.smx.corpv2.dto.AuditoriaBaseDTO;

import org.springframework.batch.item.ItemWriter;

/**
 * Descripcion: Interface para migrar las personas funcionarios de perfiles vigentes para clientes generales a enterprise
 */

public interface IAlmacenamientoMigracionFuncionarioPerfilGestor extends ItemWriter<AuditoriaBaseDTO<?>>{

}
