/*
 * Maps each parsed file record to a MigracionFuncionarioPerfilDTO for Spring Batch, reading the
 * USUARIO, CODIGOPERFIL and FUNCIONARIO columns by name into the key. The company code and user id
 * come from this mapper's own fields, not from the file, so they must be set before reading
 * starts; every record gets the same values for them and is marked active.
 */
package ec.com.smx.corpv2.integracion.batch.item.file.mapping;

import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.dto.MigracionFuncionarioPerfilDTO;

import org.springframework.batch.item.file.mapping.FieldSetMapper;
import org.springframework.batch.item.file.transform.FieldSet;

public class MigracionPerfilFieldSetMapper implements FieldSetMapper<MigracionFuncionarioPerfilDTO> {

	private String userId;
	private Integer codigoCompania;
	
	@Override
	public MigracionFuncionarioPerfilDTO mapFieldSet(FieldSet fieldSetMaper) {

		MigracionFuncionarioPerfilDTO migracionFuncionarioPerfilDTO = new MigracionFuncionarioPerfilDTO();
		migracionFuncionarioPerfilDTO.getId().setCodigoCompania(codigoCompania);
		// readString by name throws IllegalArgumentException when the tokenizer supplied no column
		// with that name.
		migracionFuncionarioPerfilDTO.getId().setCuentaUsuario(fieldSetMaper.readString("USUARIO"));
		migracionFuncionarioPerfilDTO.getId().setCodigoPerfil(fieldSetMaper.readString("CODIGOPERFIL"));
		migracionFuncionarioPerfilDTO.getId().setCodigoFuncionario(fieldSetMaper.readString("FUNCIONARIO"));
		migracionFuncionarioPerfilDTO.setUserId(userId);
		migracionFuncionarioPerfilDTO.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
		return migracionFuncionarioPerfilDTO;
		
	}
	
	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public Integer getCodigoCompania() {
		return codigoCompania;
	}

	public void setCodigoCompania(Integer codigoCompania) {
		this.codigoCompania = codigoCompania;
	}

}
